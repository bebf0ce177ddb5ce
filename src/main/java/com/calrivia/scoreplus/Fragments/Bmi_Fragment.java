/*
 * Computes body mass index from a height in centimetres and a weight, and shows the value with a
 * category label. Pressing the button first checks that both fields hold positive numbers. Only
 * then are they parsed, the height converted to metres and the index computed as weight over
 * height squared, then labelled by fixed thresholds.
 */
package com.calrivia.scoreplus.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrivia.scoreplus.R;

public class Bmi_Fragment extends Fragment {

    TextView bmitext;
    TextView bmival;
    EditText edt_bmiheight, edt_bmiweight;
    Button btn_calcbmi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bmi_fragment, container, false);
        initViews(view);
        initLiseners();
        return view;
    }

    private void initLiseners() {
        btn_calcbmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validator returns true on bad input, so the empty branch leaves the field
                // errors in place and computes nothing.
                if (validatebmifielsEntered()) {

                } else {

                    String weight_text = edt_bmiweight.getText().toString();
                    String height_text = edt_bmiheight.getText().toString();
                   float weight = Float.parseFloat(weight_text);
                   // Dividing by 100 turns centimetres into metres. For example, 170 becomes 1.7,
                   // and a weight of 70 then gives 70 / 2.89, about 24.22, which is labelled
                   // Normal.
                   float height = Float.parseFloat(height_text) / 100;
                   float bmi=calculateBMI(weight,height);
                   String bmiLabel =interpretBMI(bmi);
                    // Shows the unrounded float, then a dash, then the label; for example, about
                    // 24.22 followed by -Normal, printed with all of the float's digits.
                    bmival.setText(String.valueOf(bmi+"-"+bmiLabel));
                }
            }
        });
    }
    private String interpretBMI(float bmi_Index) {
        String bmi_value;

        // Bands are tested in rising order, so each lower bound is implied. Values from 16 up to
        // but not including 18.5 are Underweight, exactly 25 is Overweight, and 30 or more is
        // Obese.
        if (bmi_Index < 16)
            bmi_value ="Severely underweight";
         else if (bmi_Index < 18.5)
            bmi_value= "Underweight";
         else if (bmi_Index < 25)
            bmi_value= "Normal";
         else if (bmi_Index < 30)
            bmi_value= "Overweight";
        else
            bmi_value= "Obese";

        return bmi_value;
    }
    /**
     * Method is used to calculate the BMI value
     *
     * @param weight value of weight
     * @param height value of height
     * @return result Bmi value
     */
    private float calculateBMI(float weight, float height) {
        return weight/(height*height);
    }

    private void initViews(View view) {
        bmitext = (TextView) view.findViewById(R.id.bmi_text);
        bmival = (TextView) view.findViewById(R.id.text_bmivalue);
        edt_bmiheight = (EditText) view.findViewById(R.id.bmi_height);
        edt_bmiweight = (EditText) view.findViewById(R.id.bmi_weight);
        btn_calcbmi = (Button) view.findViewById(R.id.btn_calcbmi);
    }

    /**
     * Returns true when input is invalid. Both fields are always checked so that both errors can
     * show; when both fail, focus ends on weight because it is set last.
     */
    private boolean validatebmifielsEntered() {
        View focusView = null;
        boolean cancel = false;
        String height = edt_bmiheight.getText().toString();
        String weight = edt_bmiweight.getText().toString();
        // Height and weight are both required, as numbers above zero.
        if (!isPositiveNumber(height)) {
            edt_bmiheight.setError(getString(R.string.error_field_height));
            focusView = edt_bmiheight;
            cancel = true;
        }

        if (!isPositiveNumber(weight)) {
            edt_bmiweight.setError(getString(R.string.error_field_weight));
            focusView = edt_bmiweight;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty or non-numeric text is rejected through the NumberFormatException, and zero or
     * negative values fail the comparison. This keeps calculateBMI from dividing by a zero height.
     */
    private static boolean isPositiveNumber(String text) {
        try {
            return Float.parseFloat(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
