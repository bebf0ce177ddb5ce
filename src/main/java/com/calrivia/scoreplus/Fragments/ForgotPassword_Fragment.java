/*
 * Forgot-password screen. The OK button takes the trimmed email and the customer id held
 * statically in Utilities and posts both to a password-reset service on a background task. The
 * task shows a progress dialog before the request, drops the reply if the fragment has lost its
 * activity, and otherwise parses the errorresponse status into the login field. Both branches of
 * the status check show the raw reply text as a long toast, so the user sees the server's message
 * either way.
 */
package com.calrivia.scoreplus.Fragments;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword_Fragment extends Fragment {
    /**
     * Endpoint that takes useremail and customerid form fields and replies with JSON holding an
     * errorresponse status.
     */
    private static final String FORGOT_URL = "https://www.api-host.example/medicaldp/forgotpassword.php";
    EditText edt_emailidforgot;
    Button btn_ok;
    /**
     * Status from the last reply; it starts at 0 and keeps its previous value when a reply cannot
     * be parsed.
     */
    int login;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgotpassword, container, false);
        edt_emailidforgot = (EditText) view.findViewById(R.id.edittxt_forgotpassword);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        iniLiseners();
        return view;
    }

    private void iniLiseners() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops spaces typed around the address; an empty box is sent as an empty
                // string.
                String emailid = edt_emailidforgot.getText().toString().trim();
                // Read directly from the static field, whereas EditRegister_Fragment calls
                // Utilities.getcustomerid().
                String customerid = Utilities.customerid;
                forgotdata(emailid, customerid);
            }
        });
    }

    private void forgotdata(String email, String cutomerid) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is indeterminate and cancelable, so the user can dismiss it with Back
                // while the request is still running.
                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                Log.d("forgot", s);
                super.onPostExecute(s);
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();

                String errorResponse = null;
                try {
                    JSONObject jobj = new JSONObject(s);
                    errorResponse = jobj.getString("errorresponse");
                    login = Integer.parseInt(errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (login == 1) {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("useremail", params[0]);
                // execute passes the email first and the customer id second, matching params[0]
                // and params[1].
                data.put("customerid", params[1]);
                String result = ruc.sendPostRequest(FORGOT_URL, data);
                return result;
            }
        }

        RegisterUser registerUser = new RegisterUser();
        registerUser.execute(email, cutomerid);
    }


}
