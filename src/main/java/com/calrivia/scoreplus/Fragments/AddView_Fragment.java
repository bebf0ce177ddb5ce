/*
 * Collects one dated set of health readings from a form and posts it to a remote service.
 * onCreateView reads the stored customer id and an offline profile, binds the form fields and then
 * attaches the listeners, so binding must come first. A date picker fills the date field as
 * d-M-yyyy. When the add button is pressed with a date entered and the network available, the date
 * is rewritten as yyyy-MM-dd and nineteen values go to add_details, which posts them from an
 * AsyncTask. An errorresponse of "1" opens a success dialog whose Ok button clears the form; any
 * other answer shows a toast.
 */
package com.calrivia.scoreplus.Fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddView_Fragment extends Fragment {
    TextView btn_adddetails;
    /**
     * The form inputs bound by initViews. Each is read as raw text and sent as typed; only the
     * date is required.
     */
    EditText edt_date,edt_billno,edt_hospitalne,edt_weight,edt_height,
            edt_temperatur,edt_systolic,edt_diastolic,edt_pulse,edt_fbs,
            edt_ppbs,edt_cholestrol,edt_ldl,edt_hdl,edt_vldl,edt_triglcer;
    TextView edt_name;
    /**
     * Endpoint that receives the new readings as POST form fields.
     */
    private static final String ADDAVIEW_URL = "https://www.vitals-api.example/medicaldp/addvitals.php";
    /**
     * Customer id read through Utilities.getcustomerid() when the view is created; it is posted
     * under the userid key.
     */
    String fetchid;
    /**
     * Day, 1-based month and year last chosen in the date picker.
     */
    int mdate,mmonth,myearof;
    /**
     * Profile loaded from the local database; the null check in onCreateView allows it to be
     * absent.
     */
    Profile_Model profile_model;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.addview_fragment,container,false);
        fetchid= Utilities.getcustomerid();
        profile_model= DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
        // When an offline profile exists, it is fetched again and the views are bound here.
        // initViews also runs unconditionally on the next line, so the form is bound whether or
        // not a profile exists.
        if (DatabaseHelperFor_ProfileView.getProfileOffline
                (getActivity())!=null) {
            profile_model=DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
            initViews(view);
        }
        initViews(view);
        // The listeners reference the EditText fields, so this call has to follow initViews.
        initLiseners();
        return view;
    }


    private void initLiseners() {
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date; Calendar.MONTH is 0-based, which is the form
                // DatePickerDialog expects.
                Calendar c = Calendar.getInstance();
                int day=c.get(Calendar.DAY_OF_MONTH);
                int month=c.get(Calendar.MONTH);
                int year=c.get(Calendar.YEAR);

                // date here is the OnDateSetListener field declared below, not the local Date used
                // on submit.
                new DatePickerDialog(getActivity(), date, year, month, day).show();
            }
        });

        btn_adddetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateaddviewfielsEntered returns true when input is missing, so this empty
                // branch sends nothing and leaves the error shown on the date field.
                if (validateaddviewfielsEntered())
                {

                }
                else
                {
                    // Without a connection the press does nothing and shows no message.
                    if (Utilities.getInstance(getActivity()).isNetAvailable()){

                        String dateformate = edt_date.getText().toString();
                        // Parses the d-M-yyyy text the picker writes. The dd-MM-yyyy pattern still
                        // accepts single digits between the dashes, so day 5 of month 3 parses
                        // correctly.
                        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date=null;
                        try {
                            date = formatter.parse(dateformate );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Rewrites the date in the yyyy-MM-dd form the service receives as
                        // userdate; day 5 of month 3 becomes yyyy-03-05.
                        @SuppressLint("SimpleDateFormat") DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                        String print=format.format(date);
                        System.out.println(print);
                        // The four-letter string "null", not a null reference, is what gets posted
                        // under the cliniccode key.
                        String clinicName="null";
                        // Read from the static Utilities.customerid field and posted as
                        // customerid, while fetchid from getcustomerid() is posted as userid.
                        String clinicCode=Utilities.customerid;
                        String userdate=print;
                        String billno=edt_billno.getText().toString();
                        String hospitalname=edt_hospitalne.getText().toString();

                        String weight=edt_weight.getText().toString();
                        String height=edt_height.getText().toString();
                        String temperature=edt_temperatur.getText().toString();
                        String systolic=edt_systolic.getText().toString();
                        String diastolic=edt_diastolic.getText().toString();
                        String pulse=edt_pulse.getText().toString();


                        String fbs=edt_fbs.getText().toString();
                        String ppbs=edt_ppbs.getText().toString();


                        String cholestrol=edt_cholestrol.getText().toString();
                        String ldl=edt_ldl.getText().toString();
                        String hdl=edt_hdl.getText().toString();
                        String trygycerideval=edt_triglcer.getText().toString();
                        String vldl=edt_vldl.getText().toString();

                        // Argument order must match the params indexes in doInBackground. For
                        // example, cholestrol is at index 4 and is therefore posted under
                        // cholestroldate.
                        add_details(clinicCode,clinicName,fetchid,userdate,cholestrol,ldl,hdl,trygycerideval,vldl,fbs,ppbs,systolic,
                                diastolic,height,weight,temperature,pulse,billno,hospitalname);
                    }
                }

            }
        });
    }
    /**
     * Writes the chosen date as d-M-yyyy with no zero padding. monthOfYear is 0-based, so picking
     * March writes month 3.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            edt_date.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
            mdate=dayOfMonth;
            mmonth=monthOfYear+1;
            myearof=year;
        }
    };

    private void initViews(View view) {
        edt_date=(EditText)view.findViewById(R.id.edt_adddate);
        edt_billno=(EditText)view.findViewById(R.id.edt_addbilno);
        edt_hospitalne=(EditText)view.findViewById(R.id.edt_addhospitalname);
        edt_weight=(EditText)view.findViewById(R.id.edt_weight);
        edt_height=(EditText)view.findViewById(R.id.edt_height);
        edt_temperatur=(EditText)view.findViewById(R.id.edt_temperature);
        edt_systolic=(EditText)view.findViewById(R.id.edt_systolic);
        edt_diastolic=(EditText)view.findViewById(R.id.edt_diastolic);
        edt_pulse=(EditText)view.findViewById(R.id.edt_pulse);
        edt_fbs=(EditText)view.findViewById(R.id.edt_fbs);
        edt_ppbs=(EditText)view.findViewById(R.id.edt_ppbs);
        edt_cholestrol=(EditText)view.findViewById(R.id.edt_cholestrol);
        edt_ldl=(EditText)view.findViewById(R.id.edt_ldl);
        edt_hdl=(EditText)view.findViewById(R.id.edt_hdl);
        edt_vldl=(EditText)view.findViewById(R.id.edt_vldl);
        edt_triglcer=(EditText)view.findViewById(R.id.edt_trygyceride);
        btn_adddetails=(TextView)view.findViewById(R.id.btn_adddetails);
    }
    /**
     * Posts the readings off the main thread. The second parameter is named cliniccode but
     * receives clinicName from the caller.
     */
    private void add_details(final String clinicCode, final String cliniccode, final String fetchid, final String userdate, final String cholestrol, final String ldl, final String hdl, final String trygycerideval, final String vldl, final String fbs, final String ppbs, final String systolic, final String diastolic, final String height, final String weight, final String temperature, final String pulse, final String billno, final String hospitalname) {

        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass connection = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Indeterminate, cancelable progress dialog that stays up until the response
                // arrives.
                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Returns early once the fragment is no longer attached, because the dialogs and
                // toast below need an activity.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();
                Log.d("add", response);
                String added = null;
                try {
                    // A body that is not JSON, or that lacks errorresponse, leaves added null and
                    // falls through to the failure toast.
                    added = new JSONObject(response).getString("errorresponse");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Comparing from the literal side means a null added takes the else branch instead
                // of throwing.
                if ("1".equals(added)) {
                    alertaddvitals();
                } else {
                    Toast.makeText(getActivity(), "Could not add the details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                // Keys are the form field names posted to the service. Each index matches the
                // position of the same value in the execute call below.
                HashMap<String, String> data = new HashMap<>();

                data.put("customerid", params[0]);
                data.put("cliniccode", params[1]);
                data.put("userid", params[2]);
                data.put("userdate", params[3]);
                data.put("cholestroldate", params[4]);
                data.put("ldlval", params[5]);
                data.put("hdlval", params[6]);
                data.put("triglycerideval", params[7]);
                data.put("vldlval", params[8]);
                data.put("fbs_val", params[9]);
                data.put("ppbs_val", params[10]);
                data.put("syctolic_val", params[11]);
                data.put("diastolic_val", params[12]);
                data.put("userheight", params[13]);
                data.put("userweight", params[14]);
                data.put("usertemperature", params[15]);
                data.put("pulse", params[16]);
                data.put("billno", params[17]);
                data.put("hospitalname", params[18]);

                // The response body from sendPostRequest is returned unchanged to onPostExecute on
                // the main thread.
                String result = connection.sendPostRequest(ADDAVIEW_URL, data);
                return result;
            }
        }

        // A new task is built for each press because an AsyncTask instance can be executed only
        // once.
        RegisterUser register = new RegisterUser();
        register.execute(clinicCode,cliniccode,fetchid,userdate,cholestrol,ldl,hdl,trygycerideval,vldl,fbs,ppbs,systolic,diastolic,height,
                weight,temperature,pulse,billno,hospitalname);

    }

    /**
     * Empties every input so that another entry can be made. It is called only from the success
     * dialog's Ok button.
     */
    private void cleardata() {
        edt_date.setText("");
        edt_billno.setText("");
        edt_hospitalne.setText("");
        edt_weight.setText("");
        edt_height.setText("");
        edt_temperatur.setText("");
        edt_systolic.setText("");
        edt_diastolic.setText("");
        edt_pulse.setText("");
        edt_fbs.setText("");
        edt_ppbs.setText("");
        edt_cholestrol.setText("");
        edt_ldl.setText("");
        edt_hdl.setText("");
        edt_vldl.setText("");
        edt_triglcer.setText("");
    }
    private void alertaddvitals() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed any other way, so the form is cleared only when Ok is
        // tapped.
        builder.setCancelable(false);
        builder.setMessage("Successfully added");

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                     cleardata();
                    }
                });

        builder.create().show();
    }
    /**
     * Returns true when input is missing, so a true result means the submission is refused. Only
     * the date field is checked; on failure it gets an error message and takes focus.
     */
    private boolean validateaddviewfielsEntered() {
        boolean cancel = false;
        View focusView = null;
        // The date is required.
        if (TextUtils.isEmpty(edt_date.getText().toString())) {
            edt_date.setError(getString(R.string.error_field_date));
            focusView = edt_date;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return true;
        } else {
            return false;
        }
    }


}
