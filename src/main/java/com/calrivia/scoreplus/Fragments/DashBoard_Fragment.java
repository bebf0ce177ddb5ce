/*
 * Home dashboard with three buttons. Two of them swap the main content area for the BMI or
 * daily-vitals screen through the shared Utilities helper, and the reminder button starts the Main
 * activity. onCreateView inflates the layout, binds the buttons in initViews and only then
 * attaches the click listeners, since the listeners need the button fields set. The profile is
 * read from the local store, but the buttons are bound whether or not one exists.
 */
package com.calrivia.scoreplus.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Reciever.Main;
import com.calrivia.scoreplus.Utilities.Utilities;

public class DashBoard_Fragment extends Fragment {
    Button btn_reminder, btn_bmi, btn_dailyvital;
    String age, fetchid, firstname, lastname, emailid, mobilemno, pass;
    int reg_details;
    Profile_Model profile_model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        profile_model = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
        if (DatabaseHelperFor_ProfileView.getProfileOffline(getActivity())!= null) {
            profile_model = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
            initViews(view);
        }
        // Runs in every case, so the buttons are bound even when no profile is stored.
        initViews(view);
        initLiseners();
        return view;
    }

    private void initLiseners() {
        btn_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new fragment and passes it with a tag matching its class name.
                Bmi_Fragment bmi_fragment = new Bmi_Fragment();
                Utilities.getInstance(getActivity()).changeHomeFragment(bmi_fragment, "Bmi_Fragment", getActivity());
            }
        });

        btn_dailyvital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyVital_Fragment dailyVital_fragment = new DailyVital_Fragment();
                Utilities.getInstance(getActivity()).changeHomeFragment(dailyVital_fragment, "DailyVital_Fragment", getActivity());
            }
        });

        btn_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reminder screen runs as its own activity rather than as a fragment in the
                // home area.
                Intent alramintent = new Intent(getContext(), Main.class);
                startActivity(alramintent);
            }
        });
    }

    private void initViews(View v) {
        btn_reminder = (Button) v.findViewById(R.id.btn_reminder);
        btn_bmi = (Button) v.findViewById(R.id.btn_bmical);
        btn_dailyvital = (Button) v.findViewById(R.id.btn_dailyvitals);

    }
}
