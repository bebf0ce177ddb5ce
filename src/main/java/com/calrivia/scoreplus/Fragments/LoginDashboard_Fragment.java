/*
 * Signs a user in against a remote login endpoint, then stores the returned profile locally and
 * opens the dashboard. Click handlers set in initLiseners validate the two fields, and when the
 * network is up an AsyncTask posts the email, the password and a customer id read from Utilities.
 * On a status of 1 the profile goes into the profile database, the user id and a logged-in flag go
 * into the LOGIN preferences, and DashBoard_Fragment replaces this screen. The register and
 * forgot-password links swap in their own fragments.
 */
package com.calrivia.scoreplus.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Database.DatabaseHelperFor_ProfileView;
import com.calrivia.scoreplus.Models.Profile_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDashboard_Fragment extends Fragment {
    EditText login_username,login_pasword;
    Button login_button,button_register;
    /**
     * Set from the userid field of the login reply and read by saveprofiledetails, so it must be
     * filled before that call. The click handler's local variable of the same name is a different
     * value, taken from Utilities.
     */
    String customerid=null;
    TextView login_forgottext;

    private static final String LOGIN_URL="https://www.api-host.example/medicaldp/login.php";
    /**
     * Status from the reply; 1 means the credentials were accepted.
     */
    int login;
    String userage,finame,Liname,user_email,user_password,telephone;

    private final String PREFS_LOGIN_STATUS = "LOGIN";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout =inflater.inflate(R.layout.login_fragment,container,false);

        //called to initilezed all controls
        initViews(layout);
        // initViews must run first, because the listeners are attached to the views it looks up.
        initLiseners();

        return layout;

    }
    private void initLiseners() {
        //login button
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validator returns true when a field is empty, so the request only starts on
                // false. When offline, the click does nothing further.
                if( !validateloginfielsEntered()) {
                    if( Utilities.getInstance(getActivity()).isNetAvailable()) {
                        String Username = login_username.getText().toString();
                        String userpassword = login_pasword.getText().toString();
                        String customerid = Utilities.customerid;
                        //called the method to check the given details with database
                        checklogindata(Username, userpassword, customerid);
                    }
                }
            }
        });
        //register button
        button_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Register_Fragment fragment = new Register_Fragment ();
                Utilities.getInstance(getActivity()).changeHomeFragment(fragment,"Register_Fragment",getActivity());

            }
        });

        //forgot button
        login_forgottext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPassword_Fragment fragment=new ForgotPassword_Fragment();
                Utilities.getInstance(getActivity()).changeHomeFragment(fragment,"ForgotPassword_Fragment",getActivity());
            }
        });
    }

    private void initViews(View layout) {
        //edit texts
        login_username=(EditText)layout.findViewById(R.id.login_emailid);
        login_pasword=(EditText)layout.findViewById(R.id.login_pasword);
        //button
        login_button=(Button)layout.findViewById(R.id.btn_signin);
        button_register=(Button)layout.findViewById(R.id.btn_register);
        //forgot password
        login_forgottext=(TextView)layout.findViewById(R.id.fogottext);

    }
    /**
     * Returns true, meaning stop, when either field is empty. Both fields are checked so that both
     * errors can appear together; with both empty, the password field gets focus.
     */
    private boolean validateloginfielsEntered() {

        String emai = login_username.getText().toString();
        String passw = login_pasword.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(emai)) {
            login_username.setError(getString(R.string.enteremaild));
            focusView = login_username;
            cancel = true;
        }
        if (TextUtils.isEmpty(passw)) {
            login_pasword.setError(getString(R.string.enterpassword));
            focusView = login_pasword;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the last
            // form field with an error.
            focusView.requestFocus();

        }
        return cancel;

    }
    private void checklogindata(final String usernametxt, final String passwordtxt, final String customeridtxt) {

        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass  ruc = new RegisterUserClass ();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Indeterminate and cancelable, so the user can dismiss the wait dialog; the
                // request keeps running either way.
                loading= ProgressDialog.show(getActivity(),"Please Wait",null,true,true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Stops if the fragment has left its activity while the request ran, since the
                // toast, the database and the fragment change all need it.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();

                try {
                    //converting response to json object
                    JSONObject object1 = new JSONObject(s);

                    String reg_status=object1.getString("errorresponse");
                    customerid=object1.getString("userid");
                    finame=object1.getString("fstname");
                    Liname=object1.getString("lstname");
                    user_email=object1.getString("email");
                    telephone=object1.getString("mobile");
                    user_password=object1.getString("userpasswrd");
                    // Age is not in the reply and is fixed at 23 for the stored profile.
                    userage="23";

                    // Parsed last, so if any earlier key is absent the JSONException skips this
                    // line and login keeps its earlier value.
                    login=Integer.parseInt(reg_status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (login ==1){
                    // Login successful. Saves the profile locally
                    saveprofiledetails(finame,Liname,user_email,telephone,user_password,userage);
                    // The profile row is written first, then the id and logged-in flag in
                    // preferences, both before the dashboard replaces this fragment.
                    saveLoginDetails(customerid);
                    DashBoard_Fragment dashBoard_fragment = new DashBoard_Fragment ();
                    Utilities.getInstance(getActivity()).changeHomeFragment(dashBoard_fragment,"DashBoard_Fragment",getActivity());

                    Toast.makeText(getActivity(), "success" +customerid, Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(), "invalid username or password", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("useremail",params[0]);
                data.put("userpassword",params[1]);
                // The three form keys follow the order of the execute arguments: email, password,
                // customer id.
                data.put("customerid",params[2]);

                String result = ruc.sendPostRequest(LOGIN_URL,data);
                return  result;
            }
        }


        RegisterUser  ru = new RegisterUser ();
        ru.execute(usernametxt,passwordtxt,customeridtxt);
    }

    //stores the customer id and login flag in shared prefs
    public void saveLoginDetails(String customerid) {

        // commit writes synchronously and returns whether it succeeded, so the values are stored
        // before the dashboard opens; that result is ignored.
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_LOGIN_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Customerid", customerid);
        editor.putBoolean("boolean", true);

        editor.commit();
    }
    private void saveprofiledetails(String finame, String liname, String user_email, String telephone, String user_password, String userage) {
        // The constructor takes the phone before the email, unlike this method's parameters. The
        // id comes from the customerid field rather than from a parameter.
        Profile_Model pr =new Profile_Model(finame,liname,telephone,user_email,user_password,customerid,userage);
        DatabaseHelperFor_ProfileView.addproflie(getActivity(),pr);

    }
}
