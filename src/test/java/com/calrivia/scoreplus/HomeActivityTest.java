package com.calrivia.scoreplus;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.webkit.WebView;

import com.calrivia.scoreplus.Fragments.Home_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithHomePage() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        assertTrue(shown instanceof Home_Fragment);
        WebView web = activity.findViewById(R.id.webvw_home);
        assertEquals("http://www.web-site.example/", shadowOf(web).getLastLoadedUrl());
    }
}
