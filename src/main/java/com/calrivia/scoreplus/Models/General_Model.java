/*
 * Stores one general measurement record as four strings (gen_date, gen_height, gen_weight,
 * gen_tempertre) and makes it a Parcelable. Writing to a Parcel and reading back go through
 * writeToParcel and the Parcel constructor, which must stay in the same field order. Nothing is
 * converted or validated.
 */
package com.calrivia.scoreplus.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class General_Model implements Parcelable {
    String gen_date,gen_height,gen_weight,gen_tempertre;

    /**
     * Reads date, height, weight, then gen_tempertre, the same order writeToParcel uses; a
     * mismatch would put height into gen_date and so on.
     */
    protected General_Model(Parcel in) {
        gen_date = in.readString();
        gen_height = in.readString();
        gen_weight = in.readString();
        gen_tempertre = in.readString();
    }

    /**
     * Android finds this by the name CREATOR and calls createFromParcel to rebuild a record from
     * the parcel.
     */
    public static final Creator<General_Model> CREATOR = new Creator<General_Model>() {
        @Override
        public General_Model createFromParcel(Parcel in) {
            return new General_Model(in);
        }

        @Override
        public General_Model[] newArray(int size) {
            return new General_Model[size];
        }
    };

    public String getGen_date() {
        return gen_date;
    }

    /**
     * Parameter order matches the parcel order, so a record built here and one restored from a
     * parcel hold values in the same fields.
     */
    public General_Model(String gen_date, String gen_height, String gen_weight, String gen_tempertre) {
        this.gen_date = gen_date;
        this.gen_height = gen_height;
        this.gen_weight = gen_weight;
        this.gen_tempertre = gen_tempertre;
    }

    public void setGen_date(String gen_date) {
        this.gen_date = gen_date;

    }

    public String getGen_height() {
        return gen_height;
    }

    public void setGen_height(String gen_height) {
        this.gen_height = gen_height;
    }

    public String getGen_weight() {
        return gen_weight;
    }

    public void setGen_weight(String gen_weight) {
        this.gen_weight = gen_weight;
    }

    public String getGen_tempertre() {
        return gen_tempertre;
    }

    public void setGen_tempertre(String gen_tempertre) {
        this.gen_tempertre = gen_tempertre;
    }

    @Override
    public String toString() {
        // Quotes every value; unset fields print as 'null'.
        return "General_Model{" +
                "gen_date='" + gen_date + '\'' +
                ", gen_height='" + gen_height + '\'' +
                ", gen_weight='" + gen_weight + '\'' +
                ", gen_tempertre='" + gen_tempertre + '\'' +
                '}';
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls pass through writeString and come back as null from readString.
        dest.writeString(gen_date);
        dest.writeString(gen_height);
        dest.writeString(gen_weight);
        dest.writeString(gen_tempertre);
    }
}
