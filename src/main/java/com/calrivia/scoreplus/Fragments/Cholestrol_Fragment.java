/*
 * Loads the user's cholesterol results from a remote service and lists them. When the network is
 * available, onCreateView starts an AsyncTask that posts the customer id, then binds the ListView;
 * without a connection nothing is fetched. The response's errorresponse code goes to reg_details,
 * and each cholestrolarray entry becomes a Cholestrol_Model with its userdate reformatted. Code 1
 * hands the list to Cholestrol_Adapter; any other code shows a toast.
 */
package com.calrivia.scoreplus.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.calrivia.scoreplus.Adapter.Cholestrol_Adapter;
import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Models.Cholestrol_Model;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cholestrol_Fragment extends Fragment {

    private static final String GETCHOLESTROl_URL = "https://www.vitals-api.example/medicaldp/getcholestroldetails.php";
    ListView cholestrol_list;
    String fetchid;
    /**
     * Reused on every load: it is cleared before parsing and then handed to the adapter.
     */
    ArrayList<Cholestrol_Model> cholestrolmodel_Array = new ArrayList<>();
    Cholestrol_Adapter cholestrol_adapter;
    /**
     * Status parsed from errorresponse, where 1 means rows came back. It keeps its previous value,
     * 0 at first, when the JSON cannot be read.
     */
    int reg_details;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.cholestrol_fragment,container,false);
        fetchid= Utilities.getcustomerid();
        if (Utilities.getInstance(getActivity()).isNetAvailable()){
            // The request starts before cholestrol_list is found. This works because onPostExecute
            // runs on the main thread only after onCreateView has returned.
            getcholestroldetails(fetchid);
            cholestrol_list=(ListView)view.findViewById(R.id.list_cholestrol);
        }

        return view;
    }

    private void getcholestroldetails(final String fetchid) {
        class RegisterUser extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            RegisterUserClass connection = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                loading = ProgressDialog.show(getActivity(), "Please Wait", null, true, true);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Returns early once the fragment is detached, because the dialog, adapter and
                // toast below need an activity.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();

                Log.d("cholestrol", response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("erroralex", response);
                    String errorresponse = jsonObject.getString("errorresponse");
                    reg_details=Integer.parseInt(errorresponse);
                    // Cleared before refilling so that a repeat load replaces the old rows instead
                    // of adding to them.
                    cholestrolmodel_Array.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("cholestrolarray");
                    String length= String.valueOf(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String userdate = jsonObject1.getString("userdate");
                        // Taken as sent, with no reformatting. AddView_Fragment posts the
                        // cholesterol field under this same cholestroldate key.
                        String cholesteroldate = jsonObject1.getString("cholestroldate");
                        String ldl = jsonObject1.getString("ldlval");
                        String hdl=jsonObject1.getString("hdlval");
                        String trgygliceride=jsonObject1.getString("triglycerideval");
                        String vldl=jsonObject1.getString("vldlval");
                        // Only userdate is converted, from yyyy-MM-dd to dd MMM yyyy; yyyy-03-05
                        // becomes 05 Mar yyyy, with the month name from the default locale.
                        @SuppressLint("SimpleDateFormat") DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat format1=new SimpleDateFormat("dd MMM yyyy");
                        Date date=format.parse(userdate);
                        userdate=format1.format(date);

                        Cholestrol_Model cholestrol_model=new Cholestrol_Model(userdate,cholesteroldate,ldl,hdl,trgygliceride,vldl);
                        cholestrolmodel_Array.add(cholestrol_model);
                    }
                    Log.d("length", length);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // reg_details is set before the array is parsed. If a later entry throws, the
                // entries read so far are still listed when the code was 1.
                if (reg_details==1){
                    savecholestroldetails(cholestrolmodel_Array);
                }
                else {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                // The service is queried by userid alone, using the customer id passed to execute.
                data.put("userid", params[0]);


                String result = connection.sendPostRequest(GETCHOLESTROl_URL, data);
                return result;
            }
        }

        RegisterUser register = new RegisterUser();
        register.execute(fetchid);
    }

    /**
     * Wraps the given list in a new adapter on every load, then has Utilities size the ListView to
     * fit its children.
     */
    private void savecholestroldetails(ArrayList<Cholestrol_Model> cholestrolmodel_array) {
        cholestrol_adapter=new Cholestrol_Adapter(getActivity(),cholestrolmodel_array);
        cholestrol_list.setAdapter(cholestrol_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(cholestrol_list);

    }

    private void initViews(View view) {

    }
}
