/*
 * Robolectric tests for the screens that talk to the clinic backend: register, login, forgot
 * password, profile fetch and daily vitals with their history tabs. A @Before starts ClinicBackend
 * before each test. The Screens helpers drive the UI. The private register and login helpers post
 * forms straight through RegisterUserClass, so a test can create users or check the backend's view
 * without the screens. Unique e-mail addresses keep tests from colliding on existing users.
 */
package com.calrivia.scoreplus;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Fragments.BP_Fragment;
import com.calrivia.scoreplus.Fragments.DashBoard_Fragment;
import com.calrivia.scoreplus.Fragments.EditRegister_Fragment;
import com.calrivia.scoreplus.Fragments.Home_Fragment;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.Utilities.Utilities;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.ClinicBackend;

import static com.calrivia.scoreplus.Screens.click;
import static com.calrivia.scoreplus.Screens.error;
import static com.calrivia.scoreplus.Screens.menu;
import static com.calrivia.scoreplus.Screens.pickDate;
import static com.calrivia.scoreplus.Screens.shown;
import static com.calrivia.scoreplus.Screens.start;
import static com.calrivia.scoreplus.Screens.text;
import static com.calrivia.scoreplus.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The jobs that talk to the clinic's backend, here its stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /**
     * Base address; register and login append the script name to it.
     */
    private static final String BACKEND = "https://www.api-host.example/medicaldp/";

    @Before
    public void startBackend() throws Exception {
        ClinicBackend.start();
    }

    @Test
    public void registerStoresLoginAndProfileThenShowsHome() throws Exception {
        HomeActivity activity = start();
        menu(activity, R.id.menu_profile);
        click(activity, R.id.btn_register);
        // nanoTime keeps every run's user new. The mixed case and the address's format are part of
        // what the register screen must accept.
        String email = "Asha" + System.nanoTime() + "@Mail2.clinic.example";
        // The trailing space is part of the test: the stored profile and the backend login below
        // both expect the address without it.
        fillRegister(activity, email + " ", "9876543210");
        click(activity, R.id.btn_regsubmit);

        assertTrue(shown(activity, R.id.frame_home) instanceof Home_Fragment);
        // The id the register screen saved must equal the one the backend returns on login.
        String userid = Utilities.getcustomerid();
        // "1" is the backend's answer for an accepted login, "0" for a refused one.
        assertEquals("1", login(email, "secret").getString("errorresponse"));
        assertEquals(userid, login(email, "secret").getString("userid"));
        Profile_Model profile = DatabaseHelperFor_ProfileView.getProfileOffline(activity);
        assertEquals("Asha", profile.getFname());
        assertEquals(email, profile.getEmail());
    }

    @Test
    public void registerWithBadFieldsShowsErrorsAndSendsNothing() throws Exception {
        HomeActivity activity = start();
        menu(activity, R.id.menu_profile);
        click(activity, R.id.btn_register);
        String email = email();
        // An address without "@" must be refused before anything is sent.
        fillRegister(activity, email.replace("@", ""), "9876543210");
        click(activity, R.id.btn_regsubmit);
        assertEquals("Enter a valid e-mail", error(activity, R.id.reg_email).toString());

        type(activity, R.id.reg_email, email);
        // Five digits fall short of the ten the screen requires.
        type(activity, R.id.reg_telephone, "98765");
        click(activity, R.id.btn_regsubmit);
        assertEquals("Enter a mobile number of at least 10 digits", error(activity, R.id.reg_telephone).toString());
        // A login refused with "0" shows that the invalid form never reached the backend, and no
        // user id was saved either.
        assertEquals("0", login(email, "secret").getString("errorresponse"));
        assertNull(Utilities.getcustomerid());
    }

    @Test
    public void loginFromProfileShowsTheProfile() throws Exception {
        String email = email();
        register(email);
        HomeActivity activity = start();
        menu(activity, R.id.menu_profile);
        signIn(activity, email, "wrong");
        assertEquals("invalid username or password", ShadowToast.getTextOfLatestToast());

        signIn(activity, email, "secret");
        assertTrue(shown(activity, R.id.frame_home) instanceof EditRegister_Fragment);
        assertEquals("Asha", text(activity, R.id.edittxt_fname));
        assertEquals(email, text(activity, R.id.edittxt_email));
        // The stored profile keeps no password, and the password field stays empty.
        assertNull(DatabaseHelperFor_ProfileView.getProfileOffline(activity).getPassword());
        assertEquals("", text(activity, R.id.edittxt_password));
    }

    @Test
    public void loginFromDashboardShowsTheDashboard() throws Exception {
        String email = email();
        register(email);
        HomeActivity activity = start();
        menu(activity, R.id.menu_dashboard);
        signIn(activity, email, "secret");
        assertTrue(shown(activity, R.id.frame_home) instanceof DashBoard_Fragment);
        assertEquals("Rao", DatabaseHelperFor_ProfileView.getProfileOffline(activity).getLname());
    }

    @Test
    public void forgotPasswordShowsTheAnswer() throws Exception {
        String email = email();
        register(email);
        HomeActivity activity = start();
        menu(activity, R.id.menu_profile);
        click(activity, R.id.fogottext);
        type(activity, R.id.edittxt_forgotpassword, email);
        click(activity, R.id.btn_ok);
        // The toast shows the backend's raw JSON reply, so it is parsed here to check
        // errorresponse.
        assertEquals("1", new JSONObject(ShadowToast.getTextOfLatestToast()).getString("errorresponse"));
    }

    @Test
    public void profileIsFetchedWhenNoneIsStored() throws Exception {
        // "0" is an id the backend has no user for: submitting the edit form must leave the user
        // on the edit screen.
        Screens.loggedIn("0");
        HomeActivity activity = start();
        menu(activity, R.id.menu_profile);
        click(activity, R.id.btn_edtregsubmit);
        assertTrue(shown(activity, R.id.frame_home) instanceof EditRegister_Fragment);

        String email = email();
        // With a real id and no stored profile, opening the profile screen must fetch the data
        // from the backend and store it locally, as the next three checks show.
        Screens.loggedIn(register(email));
        menu(activity, R.id.menu_profile);
        assertEquals("Asha", text(activity, R.id.edittxt_fname));
        assertEquals("9876543210", text(activity, R.id.edittxt_telephone));
        assertEquals(email, DatabaseHelperFor_ProfileView.getProfileOffline(activity).getEmail());
    }

    @Test
    public void addedVitalsShowInEveryHistoryTab() throws Exception {
        HomeActivity activity = dailyVitals(register(email()));
        click(activity, R.id.btn_adddetails);
        // Without a date the add is refused, and no dialog opens.
        assertEquals("Select a date", error(activity, R.id.edt_adddate).toString());
        assertNull(Screens.latestDialog());

        // The month here counts from zero, as Calendar does: 2 shows up as Mar in the history rows
        // below.
        pickDate(activity, R.id.edt_adddate, 2026, 2, 4);
        int[] fields = {R.id.edt_height, R.id.edt_weight, R.id.edt_temperature, R.id.edt_systolic, R.id.edt_diastolic,
                R.id.edt_pulse, R.id.edt_fbs, R.id.edt_ppbs, R.id.edt_cholestrol, R.id.edt_ldl, R.id.edt_hdl,
                R.id.edt_trygyceride, R.id.edt_vldl};
        // Paired with fields by index; both arrays hold thirteen entries.
        String[] values = {"170", "65", "98.4", "120", "80", "72", "90", "130", "180", "100", "50", "140", "30"};
        for (int i = 0; i < fields.length; i++) {
            type(activity, fields[i], values[i]);
        }
        click(activity, R.id.btn_adddetails);
        AlertDialog added = (AlertDialog) Screens.latestDialog();
        assertEquals("Successfully added", ((TextView) added.findViewById(android.R.id.message)).getText().toString());
        // Confirming the success dialog must clear the form; idle() runs the posted work first.
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("", text(activity, R.id.edt_height));

        click(activity, R.id.btn_viewhistory);
        // Each tab's single row shows the date, then that tab's values in form order. Example:
        // general holds height, weight and temperature.
        assertEquals("04 Mar 2026 170 65 98.4", row(activity, R.id.list_general));
        click(activity, R.id.btn_bp);
        assertEquals("04 Mar 2026 120 80 72", row(activity, R.id.list_bp));
        click(activity, R.id.btn_sugar);
        assertEquals("04 Mar 2026 90 130", row(activity, R.id.list_sugar));
        click(activity, R.id.btn_cholestrol);
        assertEquals("04 Mar 2026 180 100 50 140 30", row(activity, R.id.list_cholestrol));
    }

    @Test
    public void vitalsTheBackendRejectsStayInTheForm() {
        // The backend refuses user "0", so the form must keep what was typed.
        HomeActivity activity = dailyVitals("0");
        pickDate(activity, R.id.edt_adddate, 2026, 2, 4);
        type(activity, R.id.edt_height, "170");
        click(activity, R.id.btn_adddetails);
        assertEquals("Could not add the details", ShadowToast.getTextOfLatestToast());
        assertEquals("170", text(activity, R.id.edt_height));
    }

    @Test
    public void historyWithoutRecordsSaysSo() throws Exception {
        HomeActivity activity = dailyVitals(register(email()));
        click(activity, R.id.btn_viewhistory);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());

        // The user cancels the wait and opens another tab before the answer arrives.
        activity.findViewById(R.id.btn_cholestrol).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Cancels the wait dialog of the cholesterol request before its answer arrives.
        Screens.latestDialog().cancel();
        activity.findViewById(R.id.btn_bp).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Screens.idle();
        // After idle() has delivered the late answer, the BP tab must still be the one shown.
        assertTrue(shown(activity, R.id.framehistory) instanceof BP_Fragment);
    }

    /** A logged-in user with a stored profile on the daily vitals screen. */
    private static HomeActivity dailyVitals(String userid) {
        Screens.loggedIn(userid);
        HomeActivity activity = start();
        DatabaseHelperFor_ProfileView.addproflie(activity,
                new Profile_Model("Asha", "Rao", "9876543210", "asha@mail.example", "secret", userid, "36"));
        menu(activity, R.id.menu_dashboard);
        click(activity, R.id.btn_dailyvitals);
        return activity;
    }

    /**
     * Requires exactly one row and joins the texts of its children with single spaces. Every child
     * is cast to TextView.
     */
    private static String row(HomeActivity activity, int list) {
        ListView listView = activity.findViewById(list);
        assertEquals(1, listView.getAdapter().getCount());
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(0, null, listView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.append(i > 0 ? " " : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return out.toString();
    }

    private static void signIn(HomeActivity activity, String email, String password) {
        type(activity, R.id.login_emailid, email);
        type(activity, R.id.login_pasword, password);
        click(activity, R.id.btn_signin);
    }

    private static void fillRegister(HomeActivity activity, String email, String mobile) {
        type(activity, R.id.reg_fname, "Asha");
        type(activity, R.id.reg_lname, "Rao");
        pickDate(activity, R.id.reg_dateofbirth, 1990, 4, 15);
        type(activity, R.id.reg_telephone, mobile);
        type(activity, R.id.reg_email, email);
        type(activity, R.id.reg_pasword, "secret");
    }

    private static String email() {
        return "user" + System.nanoTime() + "@mail.example";
    }

    /**
     * Creates a user through the backend's register script with fixed details and returns the
     * userid from its JSON reply. The birth date goes as yyyy-MM-dd.
     */
    private static String register(String email) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("fname", "Asha");
        form.put("lname", "Rao");
        form.put("dob", "1990-05-15");
        form.put("telephone", "9876543210");
        form.put("useremail", email);
        form.put("userpassword", "secret");
        form.put("customerid", Utilities.customerid);
        return new JSONObject(new RegisterUserClass().sendPostRequest(BACKEND + "regrister.php", form)).getString("userid");
    }

    /**
     * Returns the backend's full JSON reply, so callers can check errorresponse and userid.
     */
    private static JSONObject login(String email, String password) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("useremail", email);
        form.put("userpassword", password);
        form.put("customerid", Utilities.customerid);
        return new JSONObject(new RegisterUserClass().sendPostRequest(BACKEND + "login.php", form));
    }
}
