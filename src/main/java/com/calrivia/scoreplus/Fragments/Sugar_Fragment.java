/*
 * Fetches the current customer's sugar readings from a server script and lists them. onCreateView
 * starts the request only when the network is available. The AsyncTask's onPostExecute parses the
 * JSON status and a "sugararray" of fasting, post-meal and date entries into SugarModel objects in
 * sugarmodel_Array. On status 1, savesugardetails binds them to the ListView through
 * Sugar_Adapter; otherwise it shows a "No records found" toast.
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
import android.widget.ListView;
import android.widget.Toast;

import com.calrivia.scoreplus.Adapter.Sugar_Adapter;
import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Models.SugarModel;
import com.calrivia.scoreplus.R;
import com.calrivia.scoreplus.Utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Sugar_Fragment extends Fragment {

    String fetchid;
    /**
     * Status code from the response; 1 means records came back. It keeps its earlier value if the
     * response cannot be parsed.
     */
    int reg_details;
    /**
     * Reused across responses; it is cleared before each parse so a reload does not duplicate
     * rows.
     */
    ArrayList<SugarModel> sugarmodel_Array = new ArrayList<>();
    private static final String GETSUGAR_URL = "https://www.app-backend.example/medicaldp/getsugardetails.php";
    Sugar_Adapter sugar_adapter;
    ListView sugar_list;
    public Sugar_Fragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sugar_fragment, container, false);

        // The user id is read once per view creation from Utilities.
        fetchid = Utilities.getcustomerid();
        if (Utilities.getInstance(getActivity()).isNetAvailable()) {
            getsugardetails(fetchid);
            // This is looked up after the request starts. That is fine because onPostExecute is
            // posted to the UI thread and cannot run before onCreateView returns.
            sugar_list = view.findViewById(R.id.list_sugar);

        }
        return view;

    }
    /**
     * The nested task repeats the post-then-parse pattern of the register screen, with a single
     * "userid" parameter.
     */
    private void getsugardetails(final String fetchuserid) {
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
                // Skips all UI work if the fragment was detached while the request ran.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();

                Log.d("sugar",s);

                try {

                    JSONObject jsonObject = new JSONObject(s);
                    Log.d("errorjesna", s);
                    String errorreponse = jsonObject.getString("errorresponse");
                    reg_details = Integer.parseInt(errorreponse);
                    sugarmodel_Array.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("sugararray");
                    // The count is kept as text only for the log line after the loop.
                    String length = String.valueOf(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sugarobject = jsonArray.getJSONObject(i);
                        String sugar_fbs = sugarobject.getString("fbs_val");
                        String sugar_ppbs = sugarobject.getString("ppbs_val");
                        String sugar_date = sugarobject.getString("userdate");
                        // Dates arrive as four-digit year, month and day, and are shown as
                        // two-digit day, short month name and year. The month name follows the
                        // default locale.
                        String inputFormat = "yyyy-MM-dd";
                        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat);
                        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                        // A ParseException here leaves the loop. Entries added before the bad one
                        // stay in the list.
                        Date ds = inputParser.parse(sugar_date);
                        sugar_date = formatter.format(ds);
                        SugarModel sugarModel = new SugarModel(sugar_fbs,sugar_ppbs,sugar_date);
                        sugarmodel_Array.add(sugarModel);
                    }

                    Log.d("length",length);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // This decision uses reg_details even when parsing failed partway, so a status of
                // 1 can show a partial list.
                if (reg_details == 1) {
                    savesugardetails(sugarmodel_Array);
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("userid", params[0]);
                String result = ruc.sendPostRequest(GETSUGAR_URL, data);

                return result;
            }
        }

        RegisterUser ru = new RegisterUser();
        ru.execute(fetchuserid);
    }

    /**
     * Creates a new adapter on each successful load, then calls the Utilities helper on the list
     * once the adapter is set.
     */
    private void savesugardetails(ArrayList<SugarModel> sugarmodel_array) {



        sugar_adapter = new Sugar_Adapter(getActivity(),sugarmodel_array);
        sugar_list.setAdapter(sugar_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(sugar_list);

    }
}
