/*
 * Builds the registration screen and sends the entered details to a remote register script. The
 * submit handler runs checks in order: required fields, then the email pattern, then network
 * availability. It converts the birth date from the picker's day-month-year text to year-month-day
 * and hands all values to registerdata. registerdata runs an AsyncTask that posts the form and
 * reads back a status and user id. On status 1 it stores the id in shared preferences, saves a
 * local profile row and switches to Home_Fragment.
 */
package com.calrivia.scoreplus.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Register_Fragment extends Fragment {

    Button button_regsubmit;
    /**
     * The date-of-birth field is filled only by the date picker listener below.
     */
    EditText edt_fname, edt_lname, edt_dob, edt_mobileno, edt_emailid, edt_password;
    /**
     * Holds the status code parsed from the register response; 1 means success. It is only
     * assigned after a successful parse, so an unparsable response leaves the previous value in
     * place.
     */
    int login;
    /**
     * Day, one-based month and year of the last picked date. They are written in onDateSet and not
     * read anywhere in this class.
     */
    int mdate, mmonth, myearof;
    /**
     * Set from the "userid" key of the register response and then passed to saveLoginDetails and
     * the profile model.
     */
    String customerid;
    private static final String REGISTER_URL = "https://www.app-backend.example/medicaldp/regrister.php";

    /**
     * This is the regex source of the platform email pattern. String.matches requires the whole
     * trimmed input to match it, not just a substring.
     */
    String emailPattern = Patterns.EMAIL_ADDRESS.pattern();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);

        initViews(view);
        initLiseners();
        return view;
    }

    /**
     * Wires the date field to open a picker and the submit button to validate and send.
     */
    private void initLiseners() {
        edt_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on today's date; the chosen value comes back through the date
                // listener field.
                final Calendar calender = Calendar.getInstance();
                int mDay = calender.get(Calendar.DAY_OF_MONTH);
                int mMonth = calender.get(Calendar.MONTH);
                int mYear = calender.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        button_regsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateregisterfielsEntered returns true when any field failed, so the request
                // goes ahead only on false.
                if (validateregisterfielsEntered()!=true) {
                    String emailtextView = edt_emailid.getText().toString().trim();
                    if (emailtextView.matches(emailPattern)) {
                        // When the network check fails, nothing is sent and no message is shown.
                        if (Utilities.getInstance(getActivity()).isNetAvailable()) {

                            String edt_dob_text = edt_dob.getText().toString();
                            // The field text comes from onDateSet as day-month-year without zero
                            // padding. SimpleDateFormat still parses single digits here because
                            // the dashes separate the fields. For example, text "5-3-" plus a year
                            // becomes that year followed by "-03-05".
                            SimpleDateFormat simpledateformate = new SimpleDateFormat("dd-MM-yyyy");
                            Date date = null;
                            try {
                                date = simpledateformate.parse(edt_dob_text);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String formattedDate = format.format(date);
                            System.out.println(formattedDate);
                            String edt_fname_text = edt_fname.getText().toString();
                            String edt_lname_text = edt_lname.getText().toString();
                            String edt_mobileno_text = edt_mobileno.getText().toString();
                            String edt_password_text = edt_password.getText().toString();
                            // The customer id sent with registration comes from a static field on
                            // Utilities, not from this form.
                            String customerid_text = Utilities.customerid;
                            // The argument order must match the params indices that doInBackground
                            // reads.
                            registerdata(edt_fname_text, edt_lname_text, formattedDate, edt_mobileno_text, emailtextView, edt_password_text, customerid_text);
                        }
                    } else {
                        edt_emailid.setError(getString(R.string.error_field_email));
                    }
                }

            }
        });

    }

    private void initViews(View view) {

        edt_fname = view.findViewById(R.id.reg_fname);
        edt_lname = view.findViewById(R.id.reg_lname);
        edt_dob = view.findViewById(R.id.reg_dateofbirth);
        edt_mobileno = view.findViewById(R.id.reg_telephone);
        edt_emailid = view.findViewById(R.id.reg_email);
        edt_password = view.findViewById(R.id.reg_pasword);
        button_regsubmit = view.findViewById(R.id.btn_regsubmit);
    }

    /**
     * monthOfYear is zero-based, so 1 is added before display and storage; picking the third month
     * gives 3.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            edt_dob.setText(dayOfMonth + "-"
                    + (monthOfYear + 1) + "-" + year);
            mdate = dayOfMonth;
            mmonth = monthOfYear + 1;
            myearof = year;

        }
    };


    /**
     * The request is built in doInBackground off the UI thread, while onPreExecute and
     * onPostExecute run on the UI thread. The final parameters are captured again in onPostExecute
     * to build the saved profile.
     */
    private void registerdata(final String fname, final String lname, final String dob, final String mobile, final String email, final String password, final String customer_id) {
        class RegisterUser extends AsyncTask<String, Void, String>{
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog is indeterminate and cancelable by the user.
                loading = ProgressDialog.show(getActivity(), "Please Wait",null, true, true);
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Returns early when the fragment is no longer attached, because every step below
                // needs the activity.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The status arrives as a string and is turned into an int for the check
                    // below. Non-numeric text throws NumberFormatException, which this catch does
                    // not handle.
                    String errorreponse = jsonObject.getString("errorresponse");
                    customerid = jsonObject.getString("userid");
                    login = Integer.parseInt(errorreponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success path, in order: persist the login, store the profile locally, switch to
                // the home screen, then show a toast with the id.
                if(login==1){
                    saveLoginDetails(customerid);
                    Profile_Model profile_model =new Profile_Model(fname,lname,mobile,email,password,customerid,dob);
                    DatabaseHelperFor_ProfileView.addproflie(getActivity(),profile_model);
                    Home_Fragment home_fragment = new Home_Fragment();
                    Utilities.getInstance(getActivity()).changeHomeFragment(home_fragment,"Home_Fragment",getActivity());

                    Toast.makeText(getActivity(), "success"+customerid, Toast.LENGTH_LONG).show();

                }else{
                     Toast.makeText(getActivity(), "Invalid username or password", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                // The keys here are the form field names the register script reads; params indices
                // follow the execute call.
                HashMap<String,String> data = new HashMap<>();
                data.put("fname",params[0]);
                data.put("lname",params[1]);
                data.put("dob",params[2]);
                data.put("telephone",params[3]);
                data.put("useremail",params[4]);
                data.put("userpassword",params[5]);
                data.put("customerid",params[6]);

                String result = ruc.sendPostRequest(REGISTER_URL, data);

                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(fname, lname,dob,mobile,email,password,customer_id);
    }

    /**
     * Checks every field instead of stopping at the first failure, so each empty field gets its
     * own error mark. focusView ends on the last failing field in check order, so an empty first
     * name and an empty password put focus on the password.
     */
    private boolean validateregisterfielsEntered() {

        String fname = edt_fname.getText().toString();
        String lname = edt_lname.getText().toString();
        String dob = edt_dob.getText().toString();
        String telephone = edt_mobileno.getText().toString();
        String email = edt_emailid.getText().toString().trim();
        String password = edt_password.getText().toString();


        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(fname)) {
            edt_fname.setError(getString(R.string.error_field_name));
            focusView = edt_fname;
            cancel = true;
        }
        if (TextUtils.isEmpty(lname)) {
            edt_lname.setError(getString(R.string.error_field_name));
            focusView = edt_lname;
            cancel = true;
        }

        if (TextUtils.isEmpty(dob)) {
            edt_dob.setError(getString(R.string.error_field_date));
            focusView = edt_dob;
            cancel = true;
        }
        if (TextUtils.isEmpty(telephone)) {
            edt_mobileno.setError(getString(R.string.error_field_contact));
            focusView = edt_mobileno;
            cancel = true;
        }
        // An empty telephone also fails this length check, so the contact error is set twice with
        // the same text. For example, five digits fails, while ten or more passes.
        if (telephone.length()<10) {
            edt_mobileno.setError(getString(R.string.error_field_contact));
            focusView = edt_mobileno;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            edt_emailid.setError(getString(R.string.error_field_email));
            focusView = edt_emailid;
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            edt_password.setError(getString(R.string.password));
            focusView = edt_password;
            cancel = true;
        }
        // focusView is non-null whenever cancel is true, because every branch that sets cancel
        // also sets it.
        if (cancel) {

            focusView.requestFocus();

        }

        return cancel;

    }

    /**
     * Writes the id and a true flag under the keys "Customerid" and "boolean" in the login
     * preferences file. commit writes synchronously before returning.
     */
    public void saveLoginDetails(String customerid) {

        SharedPreferences preferences = getActivity().getSharedPreferences(Utilities.PREFS_LOGIN_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Customerid", customerid);
        editor.putBoolean("boolean", true);
        editor.commit();
    }


}
