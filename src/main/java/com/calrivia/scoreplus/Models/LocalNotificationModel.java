/*
 * Carries a reminder's title and message. Main builds one from the form, stores it through
 * DatabaseHelperFor_LocalNotification and copies its two strings into the alarm extras;
 * MyBroadcastReceiver and SecondActivity read a reminder back through the same helper. As a
 * Parcelable it writes and reads the two strings in a fixed order.
 */
package com.calrivia.scoreplus.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalNotificationModel implements Parcelable {

    String notfic_title, notific_message;

    /**
     * Title is read first and message second, matching writeToParcel; swapping either side would
     * swap the two texts.
     */
    protected LocalNotificationModel(Parcel in) {
        notfic_title = in.readString();
        notific_message = in.readString();
    }

    public static final Creator<LocalNotificationModel> CREATOR = new Creator<LocalNotificationModel>() {
        @Override
        public LocalNotificationModel createFromParcel(Parcel in) {
            return new LocalNotificationModel(in);
        }

        @Override
        public LocalNotificationModel[] newArray(int size) {
            return new LocalNotificationModel[size];
        }
    };

    public String getNotfic_title() {
        return notfic_title;
    }

    public void setNotfic_title(String notfic_title) {
        this.notfic_title = notfic_title;
    }

    public String getNotific_message() {
        return notific_message;
    }

    public void setNotific_message(String notific_message) {
        this.notific_message = notific_message;
    }

    /**
     * Title first, then message, the order Main passes the event field and the description field.
     */
    public LocalNotificationModel(String notfic_title, String notific_message) {

        this.notfic_title = notfic_title;
        this.notific_message = notific_message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notfic_title);
        dest.writeString(notific_message);

    }
}
