/*
 * Shows one list row per Cholestrol_Model, with its date, total value, LDL, HDL, triglyceride and
 * VLDL text. getCount takes the size of the caller's list. getView inflates cholestrol_list_item
 * only when the widget supplies no row to reuse. It caches the six TextViews in a ViewHolder
 * stored as the row's tag, so recycled rows only get their texts replaced.
 */
package com.calrivia.scoreplus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivia.scoreplus.Models.Cholestrol_Model;
import com.calrivia.scoreplus.R;

import java.util.ArrayList;

public class Cholestrol_Adapter extends BaseAdapter {

    String[] cholestrolval,cholestrolldl,cholestrolhdl,cholestrol_tri,cholestrol_vldl;
    Context context;
    ArrayList<Cholestrol_Model> cholestrolModel_array=new ArrayList<>();

    /**
     * The caller's list is kept by reference, not copied; passing null makes getCount throw a
     * NullPointerException.
     */
    public Cholestrol_Adapter(Context context, ArrayList<Cholestrol_Model> cholestrolModel_array){
        this.context=context;
        this.cholestrolModel_array=cholestrolModel_array;
    }

    @Override
    public int getCount() {
        return cholestrolModel_array.size();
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

        // Without a row to recycle, the layout is inflated and the six lookups run once, then the
        // holder is attached as the tag.
        if (view == null) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.cholestrol_list_item, null);
            holder = new ViewHolder();
            holder.txt_chldate = (TextView) view.findViewById(R.id.cholesrol_date);
            holder.txt_chlchlavl = (TextView) view.findViewById(R.id.cholestval);
            holder.txt_chlldl = (TextView) view.findViewById(R.id.cholest_ldl);
            holder.txt_chlhdl = (TextView) view.findViewById(R.id.cholest_hdl);
            holder.txt_chltriglycer = (TextView) view.findViewById(R.id.cholest_trigycer);
            holder.txt_chlvldl = (TextView) view.findViewById(R.id.cholest_vldl);

            view.setTag(holder);
        } else {

            // A recycled row always carries the holder set in the branch above, so the cast holds.
            holder = (ViewHolder) view.getTag();

        }

        // All six fields are set on every call; skipping one would leave a recycled row showing
        // the previous item's value.
        holder.txt_chldate.setText(cholestrolModel_array.get(i).getChol_date());
        holder.txt_chlchlavl.setText(cholestrolModel_array.get(i).getChol_val());
        holder.txt_chlldl.setText(cholestrolModel_array.get(i).getChol_ldl());
        holder.txt_chlhdl.setText(cholestrolModel_array.get(i).getChol_hdl());
        holder.txt_chltriglycer.setText(cholestrolModel_array.get(i).getChol_trigly());
        holder.txt_chlvldl.setText(cholestrolModel_array.get(i).getChol_vldl());

        return view;
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        private TextView txt_chldate;
        private TextView txt_chlchlavl;
        private TextView txt_chlldl;
        private TextView txt_chlhdl;
        private TextView txt_chltriglycer;
        private TextView txt_chlvldl;

    }
}
