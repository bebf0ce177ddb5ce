/*
 * Carries one cholesterol record as six strings so it can be handed between Android components as
 * a Parcelable. The public constructor and setters fill the fields, writeToParcel flattens them,
 * and CREATOR rebuilds them through the Parcel constructor. No value is parsed or checked, so
 * numbers arrive exactly as the caller typed them.
 */
package com.calrivia.scoreplus.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Cholestrol_Model implements Parcelable {
    String chol_date,chol_val,chol_ldl,chol_hdl,chol_trigly,chol_vldl;

    public String getChol_date() {
        return chol_date;
    }

    public void setChol_date(String chol_date) {
        this.chol_date = chol_date;
    }

    public String getChol_val() {
        return chol_val;
    }

    public void setChol_val(String chol_val) {
        this.chol_val = chol_val;
    }

    public String getChol_ldl() {
        return chol_ldl;
    }

    public void setChol_ldl(String chol_ldl) {
        this.chol_ldl = chol_ldl;
    }

    public String getChol_hdl() {
        return chol_hdl;
    }

    public void setChol_hdl(String chol_hdl) {
        this.chol_hdl = chol_hdl;
    }

    public String getChol_trigly() {
        return chol_trigly;
    }

    public void setChol_trigly(String chol_trigly) {
        this.chol_trigly = chol_trigly;
    }

    public String getChol_vldl() {
        return chol_vldl;
    }

    public void setChol_vldl(String chol_vldl) {
        this.chol_vldl = chol_vldl;
    }

    /**
     * Arguments follow field order, date first and then the five readings; since all six are
     * Strings, swapping two still compiles but stores each value under the other's name.
     */
    public Cholestrol_Model(String chol_date, String chol_val, String chol_ldl, String chol_hdl, String chol_trigly, String chol_vldl) {
        this.chol_date = chol_date;
        this.chol_val = chol_val;
        this.chol_ldl = chol_ldl;
        this.chol_hdl = chol_hdl;
        this.chol_trigly = chol_trigly;
        this.chol_vldl = chol_vldl;
    }
    /**
     * Must read the six strings in exactly the sequence writeToParcel writes them; a new field has
     * to be added at the same position in both methods.
     */
    protected Cholestrol_Model(Parcel in) {
        chol_date = in.readString();
        chol_val = in.readString();
        chol_ldl = in.readString();
        chol_hdl = in.readString();
        chol_trigly = in.readString();
        chol_vldl = in.readString();
    }
    @Override
    public String toString() {
        // Each value is wrapped in quotes, and an unset field prints as 'null', so missing
        // readings are easy to spot in logs.
        return "Cholestrol_Model{" +
                "chol_date='" + chol_date + '\'' +
                ", chol_val='" + chol_val + '\'' +
                ", chol_ldl='" + chol_ldl + '\'' +
                ", chol_hdl='" + chol_hdl + '\'' +
                ", chol_trigly='" + chol_trigly + '\'' +
                ", chol_vldl='" + chol_vldl + '\'' +
                '}';
    }


    /**
     * Found by name when unparcelling; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<Cholestrol_Model> CREATOR = new Creator<Cholestrol_Model>() {
        @Override
        public Cholestrol_Model createFromParcel(Parcel in) {
            return new Cholestrol_Model(in);
        }

        @Override
        public Cholestrol_Model[] newArray(int size) {
            return new Cholestrol_Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chol_date);
        dest.writeString(chol_val);
        dest.writeString(chol_ldl);
        dest.writeString(chol_hdl);
        dest.writeString(chol_trigly);
        // writeString accepts null and readString returns it as null, so fields left unset survive
        // the round trip as null.
        dest.writeString(chol_vldl);

    }

}
