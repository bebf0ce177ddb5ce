/*
 * Holds one sugar record as three strings (fbsvalue, ppsvalue, userdate) and makes it a
 * Parcelable. The two values come before the date in the constructor, in the parcel and in
 * toString, so all three keep one order. Values are kept as given, with no parsing.
 */
package com.calrivia.scoreplus.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SugarModel implements Parcelable {

    String fbsvalue, ppsvalue, userdate;

    /**
     * Reads fbsvalue, ppsvalue, then userdate, mirroring writeToParcel; reordering only one side
     * would put a value into userdate.
     */
    protected SugarModel(Parcel in) {
        fbsvalue = in.readString();
        ppsvalue = in.readString();
        userdate = in.readString();
    }

    /**
     * Looked up by name when unparcelling; rebuilds a record through the Parcel constructor.
     */
    public static final Creator<SugarModel> CREATOR = new Creator<SugarModel>() {
        @Override
        public SugarModel createFromParcel(Parcel in) {
            return new SugarModel(in);
        }

        @Override
        public SugarModel[] newArray(int size) {
            return new SugarModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fbsvalue);
        dest.writeString(ppsvalue);
        dest.writeString(userdate);

    }

    public String getFbsvalue() {
        return fbsvalue;
    }

    public void setFbsvalue(String fbsvalue) {
        this.fbsvalue = fbsvalue;
    }

    public String getPpsvalue() {
        return ppsvalue;
    }

    public void setPpsvalue(String ppsvalue) {
        this.ppsvalue = ppsvalue;
    }

    public String getUserdate() {
        return userdate;
    }

    /**
     * Unlike the other models, the date comes last here, so callers must pass both values before
     * it.
     */
    public SugarModel(String fbsvalue, String ppsvalue, String userdate) {

        this.fbsvalue = fbsvalue;
        this.ppsvalue = ppsvalue;
        this.userdate = userdate;
    }

    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }


    @Override
    public String toString() {
        // Unset fields print as 'null' inside the quotes.
        return "SugarModel{" +
                "fbsvalue='" + fbsvalue + '\'' +
                ", ppsvalue='" + ppsvalue + '\'' +
                ", userdate='" + userdate + '\'' +
                '}';
    }
}
