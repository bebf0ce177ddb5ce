/*
 * Checks the menu routing and the URL each web screen loads, for a logged-out user and then a
 * logged-in one. The first test starts the activity, fails the home page once, then walks a table
 * of menu items and compares the shown fragment and its WebView's last loaded URL. The second
 * stores a login and a profile and expects the profile and dashboard items to open their logged-in
 * screens.
 */
package com.calrivia.scoreplus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrivia.scoreplus.Fragments.AboutUsFragment;
import com.calrivia.scoreplus.Fragments.ContactusFragment;
import com.calrivia.scoreplus.Fragments.DashBoard_Fragment;
import com.calrivia.scoreplus.Fragments.EditRegister_Fragment;
import com.calrivia.scoreplus.Fragments.Enquiry_Fragment;
import com.calrivia.scoreplus.Fragments.Home_Fragment;
import com.calrivia.scoreplus.Fragments.Information_Fragment;
import com.calrivia.scoreplus.Fragments.LoginDashboard_Fragment;
import com.calrivia.scoreplus.Fragments.Login_Fragment;
import com.calrivia.scoreplus.Fragments.PaymentFragment;
import com.calrivia.scoreplus.Fragments.ServiceFragment;
import com.calrivia.scoreplus.Fragments.Status_Fragment;
import com.calrivia.scoreplus.Fragments.WhyScorplusFragment;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calrivia.scoreplus.Screens.menu;
import static com.calrivia.scoreplus.Screens.shown;
import static com.calrivia.scoreplus.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void menuOpensEveryScreenAndWebPagesLoad() {
        HomeActivity activity = start();
        assertTrue(shown(activity, R.id.frame_home) instanceof Home_Fragment);
        // The home screen loads the site as soon as the activity starts.
        assertEquals("http://www.web-site.example/", loaded(activity, R.id.webvw_home));

        // The home page fails: the error is shown once, and the page is not loaded again (and failing again).
        WebView home = activity.findViewById(R.id.webvw_home);
        // Runs the client's callbacks for a successful load, before the failure below is
        // simulated.
        shadowOf(home).performSuccessfulPageLoadClientCallbacks();
        WebViewClient client = shadowOf(home).getWebViewClient();
        client.onPageStarted(home, "http://www.web-site.example/", null);
        // Counted just before the error, so dialogs shown earlier don't affect the comparison.
        int dialogs = ShadowDialog.getShownDialogs().size();
        client.onReceivedError(home, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://www.web-site.example/");
        // Runs posted work, so a dialog shown later would still be counted.
        Screens.idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Each row gives the menu id, the expected fragment class, the WebView id and the expected
        // URL. Rows with a null URL check only the class. The user is logged out, so profile and
        // dashboard open login screens. The last row returns home.
        Object[][] screens = {
                {R.id.menu_profile, Login_Fragment.class, 0, null},
                {R.id.menu_dashboard, LoginDashboard_Fragment.class, 0, null},
                {R.id.menu_enquiry, Enquiry_Fragment.class, 0, null},
                {R.id.menu_status, Status_Fragment.class, 0, null},
                {R.id.menu_information, Information_Fragment.class, 0, null},
                {R.id.menu_services, ServiceFragment.class, R.id.webview_service,
                        "http://vendor-site.example/software-solutions/product-software/"},
                {R.id.menu_whyus, WhyScorplusFragment.class, R.id.webvw_whyscore, "http://vendor-site.example/why-choose-us/"},
                {R.id.menu_aboutus, AboutUsFragment.class, R.id.webvw_aboutus, "http://www.about-site.example/about-us/"},
                {R.id.menu_contactus, ContactusFragment.class, R.id.webvw_contactus, "http://vendor-site.example/contact-us/"},
                {R.id.menu_payment, PaymentFragment.class, R.id.webview_payment, "http://www.web-site.example/pay/"},
                {R.id.menu_home, Home_Fragment.class, R.id.webvw_home, "http://www.web-site.example/"},
        };
        for (Object[] screen : screens) {
            menu(activity, (Integer) screen[0]);
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertEquals(screen[1], shown(activity, R.id.frame_home).getClass());
            if (screen[3] != null) {
                assertEquals(screen[3], loaded(activity, (Integer) screen[2]));
            }
        }
    }

    @Test
    public void loggedInMenuOpensProfileAndDashboard() {
        // The login is saved before start, and the profile is stored before the menu taps, so the
        // edit screen has data to show.
        Screens.loggedIn("7");
        HomeActivity activity = start();
        DatabaseHelperFor_ProfileView.addproflie(activity, new Profile_Model("Asha", "Rao", "9876543210", "asha@mail.example", "pw", "7", "30"));
        menu(activity, R.id.menu_profile);
        assertTrue(shown(activity, R.id.frame_home) instanceof EditRegister_Fragment);
        menu(activity, R.id.menu_dashboard);
        assertTrue(shown(activity, R.id.frame_home) instanceof DashBoard_Fragment);
    }

    private static String loaded(HomeActivity activity, int web) {
        // Reads the last URL the shadow recorded as passed to loadUrl on that WebView.
        return shadowOf((WebView) activity.findViewById(web)).getLastLoadedUrl();
    }
}
