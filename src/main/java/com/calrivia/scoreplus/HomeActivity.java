/*
 * Hosts the top-level screens in the frame_home container and swaps them from the options menu.
 * onCreate places the home screen only on a fresh start, because after recreation the fragment
 * manager restores the screen that was shown. Each menu tap reads the login flag from shared
 * preferences again. That flag decides whether profile and dashboard open their logged-in screens
 * or a login screen. Every chosen screen goes through Utilities.changeHomeFragment, tagged with
 * its class's simple name.
 */
package com.calrivia.scoreplus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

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
import com.calrivia.scoreplus.Utilities.Utilities;

/**
 * The start: shows the home page, and its menu opens the app's screens.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            Utilities.getInstance(this).changeHomeFragment(new Home_Fragment(), "Home_Fragment", this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is stored under the key "boolean" in the "LOGIN" preferences. When the key is
        // missing it reads false, so a fresh install sees the login screens.
        boolean loggedin = getSharedPreferences(Utilities.PREFS_LOGIN_STATUS, Context.MODE_PRIVATE).getBoolean("boolean", false);
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menu_home:
                fragment = new Home_Fragment();
                break;
            case R.id.menu_profile:
                // Example: logged out, the profile item opens Login_Fragment. After a login has
                // stored true, it opens EditRegister_Fragment.
                fragment = loggedin ? new EditRegister_Fragment() : new Login_Fragment();
                break;
            case R.id.menu_dashboard:
                fragment = loggedin ? new DashBoard_Fragment() : new LoginDashboard_Fragment();
                break;
            case R.id.menu_enquiry:
                fragment = new Enquiry_Fragment();
                break;
            case R.id.menu_status:
                fragment = new Status_Fragment();
                break;
            case R.id.menu_information:
                fragment = new Information_Fragment();
                break;
            case R.id.menu_services:
                fragment = new ServiceFragment();
                break;
            case R.id.menu_whyus:
                fragment = new WhyScorplusFragment();
                break;
            case R.id.menu_aboutus:
                fragment = new AboutUsFragment();
                break;
            case R.id.menu_contactus:
                fragment = new ContactusFragment();
                break;
            case R.id.menu_payment:
                fragment = new PaymentFragment();
                break;
            default:
                // Items not listed here, such as the framework's own Up item, go to the default
                // handling, which returns its own result.
                return super.onOptionsItemSelected(item);
        }
        // The tag is the class's simple name, for example "Home_Fragment", which matches the tag
        // used in onCreate.
        Utilities.getInstance(this).changeHomeFragment(fragment, fragment.getClass().getSimpleName(), this);
        return true;
    }
}
