/*
 * Builds the daily-vitals screen, which reads the stored profile, shows name and age in a header,
 * and hosts one of two child screens (add-entry or history) switched by two tab-like buttons.
 * onCreateView builds the name string before calling initView, because initView calls adddetails,
 * which writes the header from those fields. The add-entry child is shown at start. The button
 * colors mark the active child: blue for the current one, the primary color for the other.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

public class DailyVital_Fragment extends Fragment {
    FrameLayout frame_home;
    TextView txt_name, txt_age;
    Button btn_addview, btn_viewhistory;
    /**
     * Header text and the profile parts it is built from; username is composed in onCreateView and
     * userage in adddetails.
     */
    String username,userage,fname,lname,uage;
    Profile_Model profiledetails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dailtvital_fragment, container, false);
        // Name and age come from the local profile store, not from the network.
        profiledetails = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
        fname = profiledetails.getFname();
        lname = profiledetails.getLname();
        uage = profiledetails.getAge();
        username = "Profile : " + fname + " " + lname;
        initView(view);
        initLiseners();
        AddView_Fragment addView_fragment = new AddView_Fragment();
        Utilities.getInstance(getActivity()).changeChildFragment(addView_fragment, "AddView_Fragment", getActivity());
        // Marks the add-entry button as active to match the child shown just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_addview.setBackgroundResource(R.color.colorblue);
        }
        return view;
    }

    private void initLiseners() {
        btn_addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks which fragment sits in the child frame, so a tap on the tab that is
                // already active does not replace it with a new copy.
                if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_child) instanceof AddView_Fragment)) {
                    AddView_Fragment addView_fragment = new AddView_Fragment();
                    Utilities.getInstance(getActivity()).changeChildFragment(addView_fragment, "AddView_Fragment", getActivity());
                    btn_addview.setBackgroundResource(R.color.colorblue);
                    btn_viewhistory.setBackgroundResource(R.color.colorPrimary);
                }
            }
        });

        btn_viewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the add tab, this one replaces the child on every tap, even when history
                // is already shown.
                ViewHistory_Fragment viewHistory_fragment = new ViewHistory_Fragment();
                Utilities.getInstance(getActivity()).changeChildFragment(viewHistory_fragment, "ViewHistory_Fragment", getActivity());
                btn_viewhistory.setBackgroundResource(R.color.colorblue);
                btn_addview.setBackgroundResource(R.color.colorPrimary);
            }
        });

    }

    private void initView(View v) {
        txt_name = (TextView) v.findViewById(R.id.text_username);
        txt_age = (TextView) v.findViewById(R.id.text_age);
        btn_addview = (Button) v.findViewById(R.id.btn_addvieww);
        btn_viewhistory = (Button) v.findViewById(R.id.btn_viewhistory);
        frame_home = (FrameLayout) v.findViewById(R.id.frame_child);
        adddetails();
    }

    private void adddetails() {
        txt_name.setText(username);
        userage = "Age : " + uage;
        txt_age.setText(userage);
    }
}
