/*
 * A single instance of helpers that share one static Context, the one most recently passed to
 * getInstance. Every helper except changeFragment reads or shows through that Context, and
 * getcustomerid does so without an instance. The login prefs name is shared with HomeActivity, and
 * the three fragment swaps differ only in their container id.
 */
package com.calrivia.scoreplus.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.calrivia.scoreplus.R;

/**
 * Shared helpers: the clinic's id, the saved login, the network check and the screen changes.
 */
public class Utilities {

    // The clinic's id, sent with login, register, forgot password and added vitals.
    public static final String customerid = "121";
    public static final String PREFS_LOGIN_STATUS = "LOGIN";

    private static Utilities instance;
    /**
     * Static and replaced on every getInstance call, so a helper acts through the latest caller's
     * Context. It is null until getInstance has run once.
     */
    private static Context context;

    public static Utilities getInstance(Context ctx) {
        if (instance == null) {
            instance = new Utilities();
        }
        // Set even when the instance already exists, so the Context passed last wins for all later
        // calls.
        context = ctx;
        return instance;
    }

    // The user id that login and register saved.
    public static String getcustomerid() {
        // Returns null when no id has been saved, which is what a logged-out user gives.
        return context.getSharedPreferences(PREFS_LOGIN_STATUS, Context.MODE_PRIVATE).getString("Customerid", null);
    }

    public boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; that case counts as
        // offline.
        return info != null && info.isConnected();
    }

    public void errornetwork() {
        Toast.makeText(context, "No network connection", Toast.LENGTH_LONG).show();
    }

    // Lets a list inside a scrolling screen show all its rows.
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        // Each row is measured at the list's current width in UNSPECIFIED mode, so a row can take
        // its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public void changeHomeFragment(Fragment fragment, String tag, FragmentActivity activity) {
        changeFragment(R.id.frame_home, fragment, tag, activity);
    }

    public void changeChildFragment(Fragment fragment, String tag, FragmentActivity activity) {
        changeFragment(R.id.frame_child, fragment, tag, activity);
    }

    public void changeHistoryFragment(Fragment fragment, String tag, FragmentActivity activity) {
        changeFragment(R.id.framehistory, fragment, tag, activity);
    }

    private void changeFragment(int container, Fragment fragment, String tag, FragmentActivity activity) {
        // commit() schedules the swap rather than running it at once. replace removes whatever the
        // container holds, and nothing is added to the back stack, so Back does not return to the
        // earlier screen.
        activity.getSupportFragmentManager().beginTransaction().replace(container, fragment, tag).commit();
    }
}
