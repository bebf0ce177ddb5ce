/*
 * Shows an about page inside the fragment: onCreateView inflates the layout, finds its WebView and
 * points it at a fixed web address, with JavaScript turned on for that view.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calrivia.scoreplus.R;

public class AboutUsFragment extends Fragment {

    WebView webViewaboutus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.aboutusfragment,container,false);

        webViewaboutus=(WebView)view.findViewById(R.id.webvw_aboutus);
        webViewaboutus.loadUrl("http://www.about-site.example/about-us/");
        // The setting is applied after the load request has been issued, on the same WebView that
        // is loading the page.
        webViewaboutus.getSettings().setJavaScriptEnabled(true);
        return view;

    }

}
