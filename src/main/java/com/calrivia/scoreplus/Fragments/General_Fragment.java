/*
 * Fetches a user's general health records (date, height, weight and temperature) from a remote
 * endpoint and shows them in a list. onCreateView reads the customer id from Utilities and, only
 * when the network is available, starts an AsyncTask that posts that id. The task parses the JSON
 * reply into General_Model rows in generalmodel_Array and, if the status field is 1, binds them
 * through General_Adapter to list_general. Nothing is fetched or shown while offline.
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

import com.calrivia.scoreplus.Adapter.General_Adapter;
import com.calrivia.scoreplus.Connection.RegisterUserClass;
import com.calrivia.scoreplus.Models.General_Model;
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

public class General_Fragment extends Fragment {

    private static  final String GETGENERAL_URL="https://www.api-host.example/medicaldp/getgeneraldetails.php";
      General_Adapter general_adapter;
    ListView list_general;
    /**
     * Reused across fetches; it is cleared before each parse so that a repeated fetch does not
     * append duplicates.
     */
    ArrayList<General_Model> generalmodel_Array=new ArrayList<>();

    String fetchid;
    /**
     * Status parsed from the reply's errorresponse field, where 1 means records were returned. It
     * keeps its previous value (0 at first) if parsing fails before it is set.
     */
    int reg_details;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout=inflater.inflate(R.layout.general_fragment,container,false);

        fetchid= Utilities.getcustomerid();
        if( Utilities.getInstance(getActivity()).isNetAvailable()) {
            getgeneraldetails(fetchid);
            // Assigned after the task starts, which works because onPostExecute runs on the main
            // thread only after onCreateView has returned. The list is looked up only in this
            // online branch, the same branch that can reach savegeneraldetails.
            list_general=(ListView)layout.findViewById(R.id.list_general);
        }
        return layout;
    }
    private void getgeneraldetails(final String useridgot) {

        class RegisterUser extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass  ruc = new RegisterUserClass ();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading= ProgressDialog.show(getActivity(),"Please Wait",null,true,true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Skips the rest if the fragment was detached while the request ran, since the
                // toast and the adapter both need the activity.
                if (getActivity() == null) {
                    return;
                }
                loading.dismiss();

                Log.d("general",s);
                try {
                    //converting response to json object
                    JSONObject object1 = new JSONObject(s);
                    Log.d("general",s);
                    String reg_status=object1.getString("errorresponse");
                    reg_details=Integer.parseInt(reg_status);
                    generalmodel_Array.clear();

                    JSONArray generalarray = object1.getJSONArray("generalarray");
                    String length =String.valueOf(generalarray.length());
                    for (int i = 0; i < generalarray.length(); i++) {
                        JSONObject jo = generalarray.getJSONObject(i);

                         String  userdate=jo.getString("userdate");
                         String  userheight=jo.getString("userheight");
                        String  userweight=jo.getString("userweight");
                        String  usertemperature=jo.getString("usertemperature");


                        // Reformats each date from the pattern yyyy-MM-dd into day, abbreviated
                        // month name and year, with the month text following the default locale. A
                        // date that does not match throws ParseException, which ends the loop and
                        // leaves only the rows added so far.
                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
                        Date date = originalFormat.parse(userdate);
                        String formattedDate = targetFormat.format(date);

                     General_Model general_model= new General_Model(formattedDate,userheight,userweight,usertemperature);
                       generalmodel_Array.add(general_model);

                    }
                    Log.d("length",length);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The list is bound only when the status is 1. Any other value, including a parse
                // that failed before the status was read on the first run, shows the no-records
                // toast.
                if(reg_details==1) {
                    savegeneraldetails(generalmodel_Array);
                }else{
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            protected String doInBackground(String... params) {
                // Posts the id under the userid key; the reply string from RegisterUserClass goes
                // unchanged to onPostExecute.
                HashMap<String,String> data = new HashMap<>();
                data.put("userid",params[0]);
                String result = ruc.sendPostRequest(GETGENERAL_URL,data);
                return  result;
            }
        }


        RegisterUser  ru = new RegisterUser ();
        ru.execute(useridgot);
    }

    /**
     * Builds a new adapter over the given list on every call, then sets the ListView height from
     * its children through Utilities.
     */
    private void savegeneraldetails(ArrayList<General_Model> generalmodel_Array) {

        general_adapter=new General_Adapter(getActivity(),generalmodel_Array);
        list_general.setAdapter(general_adapter);
        Utilities.getInstance(getActivity()).setListViewHeightBasedOnChildren(list_general);

    }
}
