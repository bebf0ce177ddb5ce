/*
 * Shows one list row per SugarModel, with its date and its fbs and ppbs values. getCount takes the
 * size of the caller's list. getView inflates sugar_list_item only when no reusable row is passed
 * in. It keeps the three TextViews in a ViewHolder set as the row's tag, so reused rows just get
 * new texts.
 */
package com.calrivia.scoreplus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivia.scoreplus.Models.SugarModel;
import com.calrivia.scoreplus.R;

import java.util.ArrayList;

public class Sugar_Adapter extends BaseAdapter {
    Context context;
    ArrayList<SugarModel> sugarModel_array=new ArrayList<>();

    /**
     * The list is kept by reference, not copied; null here makes getCount throw.
     */
    public Sugar_Adapter(Context context,ArrayList<SugarModel> sugarModel_array){
        this.context=context;
        this.sugarModel_array=sugarModel_array;

    }
    @Override
    public int getCount() {
        return sugarModel_array.size();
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
        // Only a brand-new row needs inflating and the three view lookups.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.sugar_list_item, null);
            holder = new ViewHolder();
            holder.txt_sugardate = (TextView) view.findViewById(R.id.sugar_date);
            holder.txt_sugarfbs = (TextView) view.findViewById(R.id.sugar_fbs);
            holder.txt_sugarppbs = (TextView) view.findViewById(R.id.sugar_ppbs);

            view.setTag(holder);

        } else {

            // A recycled row always carries the holder attached in the branch above.
            holder = (ViewHolder) view.getTag();

        }

        // All three fields are rewritten, because a reused row keeps its previous item's texts.
        holder.txt_sugardate.setText(sugarModel_array.get(i).getUserdate());
        holder.txt_sugarfbs.setText(sugarModel_array.get(i).getFbsvalue());
        holder.txt_sugarppbs.setText(sugarModel_array.get(i).getPpsvalue());

        return view;
    }

    static class ViewHolder {
        private TextView txt_sugardate;
        private TextView txt_sugarfbs;
        private TextView txt_sugarppbs;}


}
