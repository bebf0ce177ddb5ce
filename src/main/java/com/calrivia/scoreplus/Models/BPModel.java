/*
 * Holds one blood pressure reading as four strings (date, systolic, diastolic, pulse) so Android
 * can pass it between components as a Parcelable. Values are stored as given, with no parsing or
 * range checks, so any string or null can be kept.
 */
package com.calrivia.scoreplus.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class BPModel implements Parcelable {
    /**
     * Package-private, so classes in this package can read and write these without the accessors.
     */
    String bp_date,bp_systolic,bp_diastolic,bp_pulse;
    public String getBp_date() {
        return bp_date;
    }

    public void setBp_date(String bp_date) {
        this.bp_date = bp_date;
    }

    public String getBp_systolic() {
        return bp_systolic;
    }

    public void setBp_systolic(String bp_systolic) {
        this.bp_systolic = bp_systolic;
    }

    public String getBp_diastolic() {
        return bp_diastolic;
    }

    public void setBp_diastolic(String bp_diastolic) {
        this.bp_diastolic = bp_diastolic;
    }

    public String getBp_pulse() {
        return bp_pulse;
    }

    public void setBp_pulse(String bp_pulse) {
        this.bp_pulse = bp_pulse;
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other shifts
     * values into the wrong fields, for example systolic landing in bp_date.
     */
    protected BPModel(Parcel in) {
        bp_date = in.readString();
        bp_systolic = in.readString();
        bp_diastolic = in.readString();
        bp_pulse = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling; createFromParcel rebuilds
     * a reading through the Parcel constructor above.
     */
    public static final Creator<BPModel> CREATOR = new Creator<BPModel>() {
        @Override
        public BPModel createFromParcel(Parcel in) {
            return new BPModel(in);
        }

        @Override
        public BPModel[] newArray(int size) {
            return new BPModel[size];
        }
    };

    @Override
    public String toString() {
        return "BPModel{" +
                "bp_date='" + bp_date + '\'' +
                ", bp_systolic='" + bp_systolic + '\'' +
                ", bp_diastolic='" + bp_diastolic + '\'' +
                ", bp_pulse='" + bp_pulse + '\'' +
                '}';
    }

    public BPModel(String bp_date, String bp_systolic, String bp_diastolic, String bp_pulse) {
        this.bp_date = bp_date;
        this.bp_systolic = bp_systolic;
        this.bp_diastolic = bp_diastolic;
        this.bp_pulse = bp_pulse;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bp_date);
        dest.writeString(bp_systolic);
        dest.writeString(bp_diastolic);
        dest.writeString(bp_pulse);
    }
}
