/*
 * Shows the site's payment page in a WebView with JavaScript enabled.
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

public class PaymentFragment extends Fragment {
    WebView webViewpayment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.payment_fragment, container, false);
        webViewpayment=(WebView)layout.findViewById(R.id.webview_payment);
        webViewpayment.loadUrl("http://www.web-site.example/pay/");
        // No WebViewClient is set here, so WebView's default handling applies to link clicks and
        // load errors.
        webViewpayment.getSettings().setJavaScriptEnabled(true);
        return layout;

    }
}
