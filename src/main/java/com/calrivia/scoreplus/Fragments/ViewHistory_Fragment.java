/*
 * Hosts a four-tab history screen: general, blood pressure, sugar and cholesterol. Each button
 * swaps a new child fragment into the history frame through Utilities.changeHistoryFragment and
 * recolors the buttons. The chosen tab gets colorblue and the other three get colorPrimaryDark.
 * The general tab is shown when the view is created. The click handlers are attached only after
 * initViews, because they use the button fields it fills.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

/**
 * A simple {@link Fragment} subclass.
 */
public class ViewHistory_Fragment extends Fragment {


    /**
     * Tab buttons whose background color marks which history fragment is showing.
     */
    Button btn_general, btn_bp, btn_sugar, btn_colestrol;

    public ViewHistory_Fragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.viewhisfragment, container, false);
        // Buttons must be looked up before the default tab recolors them below.
        initViews(view);
        // Selects the general tab as the initial state, matching the colors set just after.
        General_Fragment general_fragment = new General_Fragment();
        Utilities.getInstance(getActivity()).changeHistoryFragment(general_fragment, "General_Fragment", getActivity());
        btn_general.setBackgroundResource(R.color.colorblue);
        btn_bp.setBackgroundResource(R.color.colorPrimaryDark);
        btn_colestrol.setBackgroundResource(R.color.colorPrimaryDark);
        btn_sugar.setBackgroundResource(R.color.colorPrimaryDark);

        initLiseners();

        return view;
    }

    /**
     * All four handlers follow the same pattern: replace the child fragment, then color their own
     * button blue and the rest dark.
     */
    private void initLiseners() {

        btn_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Reads which fragment currently occupies the history frame, so a tap on the
                // general tab that is already shown does nothing.
                Fragment fragment = fragmentManager.findFragmentById(R.id.framehistory);

                if (!(fragment instanceof General_Fragment)) {
                    General_Fragment general_fragment = new General_Fragment();
                    Utilities.getInstance(getActivity()).changeHistoryFragment(general_fragment, "General_Fragment", getActivity());
                    btn_general.setBackgroundResource(R.color.colorblue);
                    btn_bp.setBackgroundResource(R.color.colorPrimaryDark);
                    btn_colestrol.setBackgroundResource(R.color.colorPrimaryDark);
                    btn_sugar.setBackgroundResource(R.color.colorPrimaryDark);


                }

            }
        });

        btn_bp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the general tab, the other three replace the child fragment on every tap,
                // even when it is already showing. A repeat tap on the sugar tab therefore starts
                // a new network fetch.
                BP_Fragment bp_fragment = new BP_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(bp_fragment, "BP_Fragment", getActivity());
                btn_bp.setBackgroundResource(R.color.colorblue);
                btn_general.setBackgroundResource(R.color.colorPrimaryDark);
                btn_colestrol.setBackgroundResource(R.color.colorPrimaryDark);
                btn_sugar.setBackgroundResource(R.color.colorPrimaryDark);


            }
        });
        btn_sugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Sugar_Fragment sugar_fragment = new Sugar_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(sugar_fragment, "Sugar_Fragment", getActivity());
                btn_sugar.setBackgroundResource(R.color.colorblue);
                btn_general.setBackgroundResource(R.color.colorPrimaryDark);
                btn_colestrol.setBackgroundResource(R.color.colorPrimaryDark);
                btn_bp.setBackgroundResource(R.color.colorPrimaryDark);

            }
        });
        btn_colestrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Cholestrol_Fragment cholestrol_fragment = new Cholestrol_Fragment();
                Utilities.getInstance(getActivity()).changeHistoryFragment(cholestrol_fragment, "Cholestrol_Fragment", getActivity());
                btn_colestrol.setBackgroundResource(R.color.colorblue);
                btn_general.setBackgroundResource(R.color.colorPrimaryDark);
                btn_bp.setBackgroundResource(R.color.colorPrimaryDark);
                btn_sugar.setBackgroundResource(R.color.colorPrimaryDark);

            }
        });
    }

    /**
     * Binds the four tab buttons from the inflated layout; the cholesterol button's id is spelled
     * differently from its field.
     */
    private void initViews(View view) {

        btn_general = view.findViewById(R.id.btn_general);
        btn_bp = view.findViewById(R.id.btn_bp);
        btn_sugar = view.findViewById(R.id.btn_sugar);
        btn_colestrol = view.findViewById(R.id.btn_cholestrol);


    }

}
