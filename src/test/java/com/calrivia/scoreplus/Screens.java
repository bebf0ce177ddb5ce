package com.calrivia.scoreplus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.calrivia.scoreplus.Utilities.Utilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as a user would: start, menu, typing, clicks, pickers. */
final class Screens {

    private Screens() {
    }

    /** Starts the app from its launcher activity; AsyncTasks then run as soon as they are started. */
    static HomeActivity start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    static CharSequence error(Activity activity, int field) {
        return ((TextView) activity.findViewById(field)).getError();
    }

    static void click(Activity activity, int view) {
        activity.findViewById(view).performClick();
        idle();
    }

    /** Opens the date picker of a field, picks the date (month from 0) and confirms it. */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Saves a login as the login screens do. */
    static void loggedIn(String userid) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Utilities.PREFS_LOGIN_STATUS, Context.MODE_PRIVATE).edit()
                .putString("Customerid", userid).putBoolean("boolean", true).commit();
    }
}
