/*
 * Profile screen that shows the user's details and offers logout. On creation it uses the locally
 * stored profile if there is one. Otherwise, when the network is up, it posts the customer id to a
 * profile service on a background task, saves the reply to the local store and fills the fields
 * from that saved copy. Submit compares the edited name and mobile fields with the profile and
 * logs both sets of values when they differ. Logout clears the login preferences and the profile
 * table, then starts HomeActivity and finishes the current activity.
 */
package com.calrivia.scoreplus.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.HomeActivity;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRegister_Fragment extends Fragment {
    /**
     * Endpoint that takes a userid form field and replies with the profile as JSON.
     */
    private static final String GETPROFILE_URL = "https://www.api-host.example/medicaldp/getprofiledetails.php";
    EditText edtreg_fname, edtreg_lname, edtreg_mobileno;
    TextView edtreg_emailid, edtreg_password;
    Button button_editregsubmit, button_logout;
    int reg_details;
    String fetchid, firstname, lastname, emailid, mobilemno, pass,age;
    Profile_Model profiledetails;
    /**
     * Name of the shared preferences file that holds the login state.
     */
    private final String PREFS_LOGIN_STATUS = "LOGIN";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editregister_fragment, container, false);
        // Customer id from Utilities, used both as the request key and as the id stored with a
        // fetched profile.
        fetchid = Utilities.getcustomerid();
        profiledetails = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
        if (DatabaseHelperFor_ProfileView.getProfileOffline(getActivity())!= null) {
            profiledetails = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
            initViews(view);
            adddetails(profiledetails);
        }
        else {
            // With no stored profile and no network, the fields stay empty and profiledetails
            // stays null, which the submit handler checks for.
            if (Utilities.getInstance(getActivity()).isNetAvailable()) {
                getprofiledetails(fetchid);
            }
        }
        // Binds the views on every path. On the fetch path this happens before the task's result
        // arrives on the main thread, so adddetails can fill the fields then.
        initViews(view);
        initLiseners();
        return view;
    }

    /**
     * Copies the profile into the form: names and mobile go to editable fields, while email and
     * password go to plain text views.
     */
    private void adddetails(Profile_Model profiledetails) {
        edtreg_fname.setText(profiledetails.getFname());
        edtreg_lname.setText(profiledetails.getLname());
        edtreg_mobileno.setText(profiledetails.getMobile());
        edtreg_emailid.setText(profiledetails.getEmail());
        edtreg_password.setText(profiledetails.getPassword());
    }

    private void initLiseners() {
        button_editregsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no profile, stored or fetched, there is nothing to compare the fields with.
                if (profiledetails == null) {
                    return;
                }
                String fname = profiledetails.getFname();
                String lname = profiledetails.getLname();
                String mobileno = profiledetails.getMobile();
                String edttxtfname = edtreg_fname.getText().toString();
                String edttxtlname = edtreg_lname.getText().toString();
                String edttxtmobileno = edtreg_mobileno.getText().toString();
                // Only when all three typed values equal the stored ones is the edit treated as
                // unchanged and nothing is done.
                if ((edttxtfname.equals(fname)) && (edttxtlname.equals(lname)) && (edttxtmobileno.equals(mobileno))) {

                } else {
                    Log.d("fnaedited", edttxtfname);
                    Log.d("fnaediteddb", fname);
                    Log.d("lnaedited", edttxtlname);
                    Log.d("lnaeditedb", lname);
                    Log.d("moedited", edttxtmobileno);
                    Log.d("moediteddb", mobileno);
                }
            }
        });

        button_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences logoutpreferences = getActivity().getSharedPreferences(PREFS_LOGIN_STATUS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = logoutpreferences.edit();
                // On commit the editor applies clear() first regardless of call order, then the
                // put, so the file ends up holding only boolean=false. commit() writes
                // synchronously, before the next activity starts.
                editor.putBoolean("boolean", false);
                editor.clear();
                editor.commit();
                // Removes the stored profile, so a later visit to this screen finds none and
                // fetches it again.
                deleteDB();
                Intent logout_integent = new Intent(getActivity(), HomeActivity.class);
                startActivity(logout_integent);
                // Finishing the current activity takes it off the back stack, so Back does not
                // return to it.
                getActivity().finish();
            }
        });
    }

    private void deleteDB() {
        DatabaseHelperFor_ProfileView.deleteTable(getActivity());
    }

    private void initViews(View v) {
        edtreg_fname = (EditText) v.findViewById(R.id.edittxt_fname);
        edtreg_lname = (EditText) v.findViewById(R.id.edittxt_lname);
        edtreg_mobileno = (EditText) v.findViewById(R.id.edittxt_telephone);
        edtreg_emailid = (TextView) v.findViewById(R.id.edittxt_email);
        edtreg_password = (TextView) v.findViewById(R.id.edittxt_password);
        button_editregsubmit = (Button) v.findViewById(R.id.btn_edtregsubmit);
        button_logout = (Button) v.findViewById(R.id.btn_edtlogout);
    }

    private void getprofiledetails(String customerid) {
        // Local AsyncTask. onPreExecute shows the dialog on the main thread, doInBackground posts
        // the form off it, and onPostExecute parses the reply back on the main thread.
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // If the fragment has detached while the request ran, there is no activity to
                // toast or write the store with, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();
                String errorResponse = null;
                try {

                    JSONObject jobj = new JSONObject(s);
                    // Keys are read in order, and a missing key throws at that point. The later
                    // fields then keep their previous values and reg_details keeps what it held, 0
                    // on first use.
                    errorResponse = jobj.getString("errorresponse");
                    firstname = jobj.getString("customerfirstname");
                    lastname = jobj.getString("customerlastname");
                    emailid = jobj.getString("customeremail");
                    mobilemno = jobj.getString("customerno");
                    pass = jobj.getString("customerpass");
                    age = jobj.getString("age");
                    reg_details = Integer.parseInt(errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A status of 1 saves the profile; any other value, for example 0, shows the
                // server's errorresponse text as a toast.
                if (reg_details == 1) {
                    saveprofiledetails(firstname, lastname, emailid, mobilemno, pass,age);
                } else {
                    Toast.makeText(getActivity(), errorResponse, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                // The customer id is sent as the userid form field.
                data.put("userid", params[0]);
                String result = ruc.sendPostRequest(GETPROFILE_URL, data);
                return result;
            }
        }

        RegisterUser registerUser = new RegisterUser();
        registerUser.execute(customerid);
    }

    private void saveprofiledetails(String firstname, String lastname, String emailid, String mobilemno, String pass, String age) {
        // The stored id is the fragment's fetchid, not a value from the reply; arguments go in the
        // order first name, last name, mobile, email, password, id, age.
        Profile_Model profile_model = new Profile_Model(firstname, lastname, mobilemno, emailid, pass, fetchid, age);
        DatabaseHelperFor_ProfileView.addproflie(getActivity(), profile_model);
        // The profile is read back from the store rather than using the new object, so the form
        // shows what was actually saved.
        profiledetails = DatabaseHelperFor_ProfileView.getProfileOffline(getActivity());
        adddetails(profiledetails);
    }
}
