/*
 * Shows the site's home page in a WebView with JavaScript on, covering each page load with a
 * progress dialog. When online, calldialodmethod installs a WebViewClient that replaces the dialog
 * on each page start and dismisses it on finish. On a load error the client shows a toast and
 * returns to the home page; when offline, Utilities shows its network error instead.
 */
package com.calrivia.scoreplus.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

public class Home_Fragment extends Fragment {
    WebView webViewhome;
    /**
     * Shared by the client callbacks: each page start dismisses any earlier dialog before making a
     * new one, so redirects or link clicks never stack dialogs.
     */
    ProgressDialog dialog;


    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private static final String TAG = "Home_Fragment";
    private static final String HOME_URL = "http://www.web-site.example/";
    private String txtMessage;
    private String txtRegId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.home_fragment, container, false);
        webViewhome=(WebView)layout.findViewById(R.id.webvw_home);
        webViewhome.getSettings().setJavaScriptEnabled(true);
        if( Utilities.getInstance(getActivity()).isNetAvailable()) {
            calldialodmethod();
        }else{Utilities.getInstance(getActivity()).errornetwork();
        }

        return layout;
    }

    private void calldialodmethod() {
        // The client is set before loadUrl so that the very first load already triggers the dialog
        // callbacks.
        webViewhome.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (getActivity() == null) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(getActivity(), null, "Please Wait...Loading...");
                // Cancelable, so the user can close the dialog with back while a slow page is
                // still loading.
                dialog.setCancelable(true);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
                Toast.makeText(getActivity(), "The Requested Page Does Not Exist", Toast.LENGTH_LONG).show();
                // Back to the home page, unless the home page itself failed: loading it again would fail again.
                if (!failingUrl.equals(HOME_URL)) {
                    webViewhome.loadUrl(HOME_URL);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
        webViewhome.loadUrl(HOME_URL);
        // Overview mode together with a wide viewport fits the page to the screen width.
        webViewhome.getSettings().setLoadWithOverviewMode(true);
        webViewhome.getSettings().setUseWideViewPort(true);

    }
}
