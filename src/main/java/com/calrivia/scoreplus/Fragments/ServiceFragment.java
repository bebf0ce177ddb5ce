/*
 * Shows a web page in a WebView with JavaScript turned on. The page loads once when the view is
 * created.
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

public class ServiceFragment extends Fragment {

    WebView webViewservice;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.service_fragment,container,false);
        webViewservice = view.findViewById(R.id.webview_service);
        // The address is fixed; this screen takes no parameters.
        webViewservice.loadUrl("http://vendor-site.example/software-solutions/product-software/");
        WebSettings websetting = webViewservice.getSettings();
        // Enables script execution for pages loaded in this WebView.
        websetting.setJavaScriptEnabled(true);
       return view;
    }
}
