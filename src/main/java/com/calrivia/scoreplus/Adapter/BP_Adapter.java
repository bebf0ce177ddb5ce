/*
 * Shows one list row per BPModel, with its date, systolic, diastolic and pulse text. getCount
 * takes the size of the caller's list. getView inflates bp_list_item only when the widget passes
 * in no row to reuse. It then caches the four TextViews in a ViewHolder kept as the row's tag, so
 * a reused row skips the findViewById lookups and only has its texts replaced.
 */
package com.calrivia.scoreplus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivia.scoreplus.Models.BPModel;
import com.calrivia.scoreplus.R;

import java.util.ArrayList;

public class BP_Adapter extends BaseAdapter {

    String[] bloodpres_systolic,bloodpres_diastolic,bloodpres_pulse;
    ArrayList bloodpres_date;
    Context context;
    ArrayList<BPModel>bpModel_array=new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so getCount and getView always read its current
     * contents; a null list makes getCount throw.
     */
    public BP_Adapter(Context context,ArrayList<BPModel> bpModel_array) {
        this.context = context;
        this.bpModel_array=bpModel_array;

    }

    @Override
    public int getCount() {
        return bpModel_array.size();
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
        // A null view means there is no recycled row, so one is inflated and its holder is built
        // once here.
        if (view == null) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.bp_list_item, null);
            holder = new ViewHolder();
            holder.txt_bpdate = (TextView) view.findViewById(R.id.bp_date);
            holder.txt_bpsytol = (TextView) view.findViewById(R.id.bp_systolic);
            holder.txt_bpdiastol = (TextView) view.findViewById(R.id.bp_diastolic);
            holder.txt_bppulse = (TextView) view.findViewById(R.id.bp_pulse);

            view.setTag(holder);
        } else {

            // Rows handed back for reuse were built by the branch above, so their tag is always a
            // ViewHolder.
            holder = (ViewHolder) view.getTag();

        }

        // Every field is rewritten on each call, because a recycled row still shows the texts of
        // the item it last displayed.
        holder.txt_bpdate.setText(bpModel_array.get(i).getBp_date());
        holder.txt_bpsytol.setText(bpModel_array.get(i).getBp_systolic());
        holder.txt_bpdiastol.setText(bpModel_array.get(i).getBp_diastolic());
        holder.txt_bppulse.setText(bpModel_array.get(i).getBp_pulse());
        return view;
    }

    static class ViewHolder {
        private TextView txt_bpdate;
        private TextView txt_bpsytol;
        private TextView txt_bpdiastol;
        private TextView txt_bppulse;



    }
}
