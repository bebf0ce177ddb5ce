/*
 * Shows a contact page inside a WebView: onCreateView inflates the layout, finds the WebView by
 * id, loads a fixed page into it, turns on JavaScript for it and returns the inflated view to the
 * host.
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

public class ContactusFragment extends Fragment {

    WebView webViewcontact;

    @Nullable

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,

                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contactusfragment, container, false);
        webViewcontact = (WebView) view.findViewById(R.id.webvw_contactus);
        webViewcontact.loadUrl("http://vendor-site.example/contact-us/");
        webViewcontact.getSettings().setJavaScriptEnabled(true);

        return view;

    }
}
