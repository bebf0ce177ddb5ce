/*
 * Shows a static information screen inflated from its layout, with no data loading and no
 * listeners.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivia.scoreplus.R;

public class Information_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout=inflater.inflate(R.layout.information_fragment,container,false);

        return layout;
    }
}
