/*
 * Shows one list row per General_Model, with its date, height, weight and temperature text.
 * getCount takes the size of the caller's list. getView inflates general_list_item only when the
 * widget passes in no reusable row. It keeps the four TextViews in a ViewHolder set as the row's
 * tag, so later calls with that row only replace the texts.
 */
package com.calrivia.scoreplus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivia.scoreplus.Models.General_Model;
import com.calrivia.scoreplus.R;

import java.util.ArrayList;

public class General_Adapter extends BaseAdapter {


    Context context;
    ArrayList<General_Model> generalModel_array=new ArrayList<>();

    /**
     * The list is kept by reference, not copied; a null list makes getCount throw.
     */
    public General_Adapter(Context context,ArrayList<General_Model> generalModel_array){
        this.context=context;
        this.generalModel_array=generalModel_array;
    }

    @Override
    public int getCount() {
        return generalModel_array.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        final ViewHolder holder;
        // A null view means the widget has no row to recycle, so one is inflated and its holder
        // filled once.
        if (view == null) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.general_list_item, null);
            holder = new ViewHolder();
            holder.txt_generaldate = (TextView) view.findViewById(R.id.gen_date);
            holder.txt_generalheight = (TextView) view.findViewById(R.id.gen_hght);
            holder.txt_generalweight = (TextView) view.findViewById(R.id.gen_weight);
            holder.txt_generaltemperature = (TextView) view.findViewById(R.id.gen_tempr);


            view.setTag(holder);
        } else {

            // A recycled row was built above, so its tag is always this adapter's ViewHolder.
            holder = (ViewHolder) view.getTag();

        }
        // Every field is reset on each call, since a recycled row still holds the texts of its
        // earlier item.
        holder.txt_generaldate.setText(generalModel_array.get(i).getGen_date());
        holder.txt_generalheight.setText(generalModel_array.get(i).getGen_height());
        holder.txt_generalweight.setText(generalModel_array.get(i).getGen_weight());
        holder.txt_generaltemperature.setText(generalModel_array.get(i).getGen_tempertre());
        return view;
    }

    static class ViewHolder {
        private TextView txt_generaldate;
        private TextView txt_generalheight;
        private TextView txt_generalweight;
        private TextView txt_generaltemperature;



    }

}
