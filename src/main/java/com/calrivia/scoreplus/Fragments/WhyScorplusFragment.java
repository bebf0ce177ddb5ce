/*
 * Shows a fixed web page in a WebView with JavaScript enabled. It is set up in the same way as the
 * service page screen, with a different layout and address.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrivia.scoreplus.R;

public class WhyScorplusFragment extends Fragment {

    WebView webViewwhyscorpls;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whyscoreplusfragment,container,false);
        webViewwhyscorpls = view.findViewById(R.id.webvw_whyscore);
        webViewwhyscorpls.loadUrl("http://vendor-site.example/why-choose-us/");
        WebSettings webSettingswhyscore = webViewwhyscorpls.getSettings();
        // Enables script execution for pages in this WebView; the setting stays on for the life of
        // the view.
        webSettingswhyscore.setJavaScriptEnabled(true);
        return view;
    }
}
