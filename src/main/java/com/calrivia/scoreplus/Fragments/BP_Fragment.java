/*
 * Loads the user's blood pressure history from a remote service and shows it in a list. When the
 * network is available, onCreateView starts an AsyncTask with the customer id and binds the
 * ListView; with no network nothing is requested. The response's errorresponse code is stored in
 * reg_details, and each bparray entry becomes a BPModel with its date reformatted. A code of 1
 * hands the list to BP_Adapter; any other code shows a toast.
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

import com.calrivia.scoreplus.Adapter.BP_Adapter;
import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Models.BPModel;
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

public class BP_Fragment extends Fragment {
    private static final String GETBP_URL = "https://www.vitals-api.example/medicaldp/getbpdetails.php";
    ListView list_bp;
    String fetchid;
    /**
     * Reused on every load: it is cleared before parsing and then passed to the adapter.
     */
    ArrayList<BPModel> bpmodel_Array = new ArrayList<BPModel>();
    /**
     * Status parsed from errorresponse, where 1 means records were returned. It keeps its previous
     * value, 0 at first, if the JSON cannot be read.
     */
    int reg_details;
    BP_Adapter bp_adapter;
    ArrayList bpdescent=new ArrayList();
    ArrayList bpdatge=new ArrayList();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bp_fragment,container,false);
        fetchid= Utilities.getcustomerid();
        if (Utilities.getInstance(getActivity()).isNetAvailable()){
            // The request starts before list_bp is found. This works because onPostExecute runs
            // later on the main thread, after onCreateView has returned.
            getbpdetails(fetchid);
            list_bp=(ListView)view.findViewById(R.id.list_bp);
        }
        return view;
    }

    private void getbpdetails(final String fetchid) {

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
                if (getActivity() == null) {
                    return;
                }
                // The fragment is still attached here, so the progress dialog shown in
                // onPreExecute can be closed.
                loading.dismiss();

                Log.d("bp", response);

                try {
                    // Parses the server's yyyy-MM-dd dates. format1 then renders them as dd MMM
                    // yyyy, so yyyy-03-05 becomes 05 Mar yyyy, with the month name taken from the
                    // default locale.
                    @SuppressLint("SimpleDateFormat") DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("errorpb", response);
                    String errorresponse = jsonObject.getString("errorresponse");
                    reg_details=Integer.parseInt(errorresponse);
                    // Cleared before refilling so that a repeat load does not append to the old
                    // rows.
                    bpmodel_Array.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("bparray");
                    String length = String.valueOf(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String userdate = jsonObject1.getString("userdate");
                        String syctolic_val = jsonObject1.getString("syctolic_val");
                        String diastolic_val = jsonObject1.getString("diastolic_val");
                        String pulse = jsonObject1.getString("pulse");
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
                        Date date = format.parse(userdate);
                        userdate = format1.format(date);
                        BPModel bpModel = new BPModel(userdate, syctolic_val, diastolic_val, pulse);
                        bpmodel_Array.add(bpModel);
                    }
                    Log.d("length", length);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // reg_details is set before the array is read. If a later entry fails to parse,
                // the rows read up to that point are still shown when the code was 1.
                if (reg_details==1){
                    savebpdetails(bpmodel_Array);
                }
                else {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                // The service is queried by userid alone.
                data.put("userid", params[0]);


                String result = connection.sendPostRequest(GETBP_URL, data);
                return result;
            }
        }

        RegisterUser register = new RegisterUser();
        register.execute(fetchid);
    }

    /**
     * Builds a new adapter around the given list on each load, then has Utilities size the
     * ListView by its children.
     */
    private void savebpdetails(ArrayList<BPModel> bpmodel_array) {
        bp_adapter = new BP_Adapter(getActivity(),bpmodel_array);
        list_bp.setAdapter(bp_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(list_bp);


    }
}
