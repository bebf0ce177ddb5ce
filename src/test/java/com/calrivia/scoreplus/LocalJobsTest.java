/*
 * Robolectric tests for features that work on the device. They cover the dashboard buttons, the
 * BMI calculator, the daily vitals tabs and the reminder flow, from validation through the alarm
 * to the notification and SecondActivity. They also cover the enquiry mail intent and log out.
 * Most tests start from the dashboard() helper, which saves login "7" and a stored profile.
 * Reminders go through setReminder, which fills the Main screen the way a user would. Checks read
 * state through the application context: alarms, notifications, stored rows and the saved id.
 */
package com.calrivia.scoreplus;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_LocalNotification;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Fragments.AddView_Fragment;
import com.calrivia.scoreplus.Fragments.Bmi_Fragment;
import com.calrivia.scoreplus.Fragments.DailyVital_Fragment;
import com.calrivia.scoreplus.Fragments.ViewHistory_Fragment;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.Reciever.Main;
import com.calrivia.scoreplus.Reciever.SecondActivity;
import com.calrivia.scoreplus.Utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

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
import static org.robolectric.Shadows.shadowOf;

/** The jobs that stay on the phone. */
@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

    /**
     * The application context, used for system services, colours and the database checks,
     * independent of any one activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The history tab of daily vitals asks the backend; its certificate must exist before the first https call. */
    @Before
    public void startBackend() throws Exception {
        ClinicBackend.start();
    }

    @Test
    public void dashboardButtonsOpenBmiDailyVitalsAndReminder() {
        HomeActivity activity = dashboard();
        click(activity, R.id.btn_bmical);
        assertTrue(shown(activity, R.id.frame_home) instanceof Bmi_Fragment);
        menu(activity, R.id.menu_dashboard);
        click(activity, R.id.btn_dailyvitals);
        assertTrue(shown(activity, R.id.frame_home) instanceof DailyVital_Fragment);
        menu(activity, R.id.menu_dashboard);
        click(activity, R.id.btn_reminder);
        // The reminder button starts the Main activity instead of swapping a fragment.
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bmiNeedsBothFieldsAndGivesValueAndLabel() {
        HomeActivity activity = dashboard();
        click(activity, R.id.btn_bmical);
        click(activity, R.id.btn_calcbmi);
        assertEquals("Enter your height", error(activity, R.id.bmi_height).toString());
        assertEquals("Enter your weight", error(activity, R.id.bmi_weight).toString());
        // With both fields empty, both show an error and no value is written.
        assertEquals("", text(activity, R.id.text_bmivalue));

        type(activity, R.id.bmi_weight, "72");
        // A lone "." is not a number, so it counts as a missing height.
        type(activity, R.id.bmi_height, ".");
        click(activity, R.id.btn_calcbmi);
        assertEquals("Enter your height", error(activity, R.id.bmi_height).toString());
        type(activity, R.id.bmi_height, "0");
        click(activity, R.id.btn_calcbmi);
        // A zero height gives no value either.
        assertEquals("", text(activity, R.id.text_bmivalue));

        type(activity, R.id.bmi_height, "180");
        click(activity, R.id.btn_calcbmi);
        // Height is in cm: 72 / (1.8 × 1.8) = 72 / 3.24 ≈ 22.222223 as a float, followed by
        // "-Normal".
        assertEquals("22.222223-Normal", text(activity, R.id.text_bmivalue));
    }

    @Test
    public void dailyVitalsShowsProfileAndSwitchesTabs() {
        HomeActivity activity = dashboard();
        click(activity, R.id.btn_dailyvitals);
        assertEquals("Profile : Asha Rao", text(activity, R.id.text_username));
        assertEquals("Age : 36", text(activity, R.id.text_age));
        assertTrue(shown(activity, R.id.frame_child) instanceof AddView_Fragment);
        // The add tab is selected by default, and its button is marked with colorblue.
        assertEquals(color(R.color.colorblue), background(activity, R.id.btn_addvieww));

        click(activity, R.id.btn_viewhistory);
        assertTrue(shown(activity, R.id.frame_child) instanceof ViewHistory_Fragment);
        assertEquals(color(R.color.colorblue), background(activity, R.id.btn_viewhistory));
        // Switching tabs moves colorblue to the selected button and sets the other back to
        // colorPrimary.
        assertEquals(color(R.color.colorPrimary), background(activity, R.id.btn_addvieww));

        click(activity, R.id.btn_addvieww);
        assertTrue(shown(activity, R.id.frame_child) instanceof AddView_Fragment);
        assertEquals(color(R.color.colorblue), background(activity, R.id.btn_addvieww));
    }

    @Test
    public void reminderNeedsEveryFieldThenStoresAndSchedulesIt() {
        Main main = Robolectric.setupActivity(Main.class);
        click(main, R.id.bttn_eventsubmit);
        assertEquals("Enter a title", error(main, R.id.edtxt_event).toString());
        assertEquals("Select a date", error(main, R.id.edtxt_date).toString());
        assertEquals("Select a time", error(main, R.id.edtxt_time).toString());
        assertEquals("Enter a description", error(main, R.id.edtxt_description).toString());
        // With any field missing, no alarm is scheduled and no notification row is stored.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(DatabaseHelperFor_LocalNotification.getNotificationOffline(context));

        Calendar when = setReminder("Check-up", 1);
        // Calendar months count from zero, hence the +1. The parts are not zero-padded, for
        // example "5/3/2026".
        assertEquals("Notification set for: " + when.get(Calendar.DAY_OF_MONTH) + "/" + (when.get(Calendar.MONTH) + 1)
                + "/" + when.get(Calendar.YEAR), ShadowToast.getTextOfLatestToast());
        // Compared in whole seconds, because the Calendar keeps the current milliseconds; only
        // SECOND is cleared.
        assertEquals(when.getTimeInMillis() / 1000, alarms().peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        assertEquals("Check-up", DatabaseHelperFor_LocalNotification.getNotificationOffline(context).getNotfic_title());
    }

    @Test
    public void firedReminderPostsNotificationThatOpensSecondActivity() {
        // Gives every media source a 200 ms length and no preparation delay, so a media player
        // created under Robolectric can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        setReminder("Check-up", 1);
        setReminder("Fasting test", 2);
        assertEquals(2, alarms().getScheduledAlarms().size());
        // Fires only the earliest alarm, tomorrow's, so the title below shows the notification
        // belongs to that alarm and not to the reminder set last.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        Screens.idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Check-up", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bring the reports", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SecondActivity.class.getName(), tap.getComponent().getClassName());

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, tap).setup().get();
        // Opening SecondActivity from the tap intent clears the posted notification and shows its
        // title and description.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Check-up", text(second, R.id.txt_notificationhead));
        assertEquals("Bring the reports", text(second, R.id.txt_notificationdesc));
    }

    @Test
    public void enquiryNeedsFieldsThenStartsTheMailChooser() {
        HomeActivity activity = start();
        menu(activity, R.id.menu_enquiry);
        click(activity, R.id.btn_sub);
        assertEquals("Enter the name", error(activity, R.id.name).toString());
        assertEquals("Enter the company name", error(activity, R.id.company).toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Name and company are required; without them no chooser starts and no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(activity, R.id.name, "Asha");
        type(activity, R.id.company, "Acme");
        type(activity, R.id.contactno, "9876543210");
        type(activity, R.id.emailid, "asha@mail.example");
        type(activity, R.id.remarks, "Timings?");
        click(activity, R.id.btn_sub);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@vendor-site.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body lists "label:value" lines joined by "\n" in a fixed order.
        assertEquals("Name:Asha\nCompany Name:Acme\nContact No:9876543210\nEmail id:asha@mail.example\nRemarks:Timings?",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutClearsLoginAndProfileAndRestarts() {
        HomeActivity activity = dashboard();
        menu(activity, R.id.menu_profile);
        click(activity, R.id.btn_edtlogout);
        // Log out removes the saved id and the stored profile, starts HomeActivity anew and
        // finishes the current one.
        assertNull(Utilities.getcustomerid());
        assertNull(DatabaseHelperFor_ProfileView.getProfileOffline(context));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A logged-in user with a stored profile, on the dashboard. */
    private HomeActivity dashboard() {
        Screens.loggedIn("7");
        HomeActivity activity = start();
        DatabaseHelperFor_ProfileView.addproflie(activity,
                new Profile_Model("Asha", "Rao", "9876543210", "asha@mail.example", "secret", "7", "36"));
        menu(activity, R.id.menu_dashboard);
        return activity;
    }

    /** Sets a reminder for 09:30 in some days through the reminder screen; answers when it is due. */
    private Calendar setReminder(String title, int days) {
        // Each call opens a new Main screen, so every reminder is set through the full form.
        Main main = Robolectric.setupActivity(Main.class);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, days);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        // Only seconds are cleared; callers must compare times at second precision.
        when.set(Calendar.SECOND, 0);
        type(main, R.id.edtxt_event, title);
        pickDate(main, R.id.edtxt_date, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        click(main, R.id.edtxt_time);
        // Tapping the time field opens a TimePickerDialog. Its positive button applies the time,
        // and idle() runs the callback that fills the field.
        TimePickerDialog picker = (TimePickerDialog) Screens.latestDialog();
        picker.updateTime(9, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The field uses 12-hour format without a leading zero.
        assertEquals("9:30 AM", text(main, R.id.edtxt_time));
        type(main, R.id.edtxt_description, "Bring the reports");
        click(main, R.id.bttn_eventsubmit);
        return when;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private int color(int id) {
        // getColor(int) resolves the colour resource with no theme.
        return context.getResources().getColor(id);
    }

    private static int background(HomeActivity activity, int button) {
        // Assumes the button's background is a plain ColorDrawable; any other drawable fails the
        // cast.
        return ((ColorDrawable) activity.findViewById(button).getBackground()).getColor();
    }
}
