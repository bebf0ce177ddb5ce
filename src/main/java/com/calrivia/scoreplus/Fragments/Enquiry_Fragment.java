/*
 * Enquiry form that hands the typed details to an email app. Submit calls sendEmail, which first
 * runs the validator. Only when no required field is empty does it build a plain-text body from
 * the five fields and open a chooser for an ACTION_SEND intent addressed to a fixed inbox. The
 * validator checks name, company, contact number and email but not remarks, so an empty remarks
 * field still sends, with an empty Remarks line.
 */
package com.calrivia.scoreplus.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calrivia.scoreplus.R;

public class Enquiry_Fragment extends Fragment {

    Button btnsubmit;
    EditText edt_name,edtcompanyname,edt_contactno,edt_emailid,edt_remarks;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enquiry_fragment, container, false);
        initViews(view);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();

            }
        });
        return view;
    }

    private void initViews(View view) {
        btnsubmit = (Button)view.findViewById(R.id.btn_sub);
        edt_name = (EditText)view.findViewById(R.id.name);
        edtcompanyname = (EditText)view.findViewById(R.id.company);
        edt_contactno = (EditText)view.findViewById(R.id.contactno);
        edt_emailid = (EditText)view.findViewById(R.id.emailid);
        edt_remarks = (EditText)view.findViewById(R.id.remarks);

    }

    protected void sendEmail() {
        // The validator returns true when something is missing, hence the negation: the mail is
        // built only when it returns false.
        if (!validateenquiryfielsEntered()) {
            Log.i("Send email", "");
            String name = edt_name.getText().toString();
            String company = edtcompanyname.getText().toString();
            String contactno = edt_contactno.getText().toString();
            String emailid = edt_emailid.getText().toString();
            String remarks = edt_remarks.getText().toString();
            // Each field goes on its own labeled line; for example, name X and company Y give a
            // body starting with Name:X, a newline, then Company Name:Y.
            String message = "Name:"+name+'\n' + "Company Name:"+company+'\n'+ "Contact No:"+contactno+'\n' + "Email id:"+ emailid+'\n' + "Remarks:"+remarks;

            String[] TO = new String[]{"info@vendor-site.example"};
            String[] CC = new String[]{""};

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // setType clears data set earlier by setData, so the intent goes out with type
            // text/plain and no mailto URI, and the chooser lists apps that accept plain-text
            // shares.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry from scoreplus");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);

            try {
                // The chooser lets the user pick an app on every send; ActivityNotFoundException
                // is caught for when no activity can take the intent.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                Log.i("Finished sending email.", "");
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
    * Marks every empty enquiry field; returns true if any is empty
    * */
    private boolean validateenquiryfielsEntered() {

        // Every check runs rather than stopping at the first failure, so each empty field gets its
        // own error. focusView ends on the last empty field in check order: with name and email
        // both empty, focus goes to email.
        boolean cancel = false;
        View focusView = null;

        String name = edt_name.getText().toString();
        String company = edtcompanyname.getText().toString();
        String contact = edt_contactno.getText().toString();
        String emidd = edt_emailid.getText().toString();
        if (TextUtils.isEmpty(name)) {
            edt_name.setError(getString(R.string.error_field_name));
            focusView = edt_name;
            cancel = true;
        }
        if (TextUtils.isEmpty(company) ) {
            edtcompanyname.setError(getString(R.string.error_field_company));
            focusView = edtcompanyname;
            cancel = true;
        }
        if (TextUtils.isEmpty(contact)) {
            edt_contactno.setError(getString(R.string.error_field_contact));
            focusView = edt_contactno;
            cancel = true;
        }
        if (TextUtils.isEmpty(emidd)) {
            edt_emailid.setError(getString(R.string.error_field_email));
            focusView = edt_emailid;
            cancel = true;
        }

        // focusView is set whenever cancel is true, so requestFocus here always has a view.
        if (cancel) {
            focusView.requestFocus();
        }

        return cancel;

    }
}
