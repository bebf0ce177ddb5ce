/*
 * Placeholder fragment that only inflates the empty_fragment layout and returns it; it holds no
 * state and attaches no listeners.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrivia.scoreplus.R;

public class Empty_Fragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_fragment, container, false);
        return view;
    }
}
