/*
 * Clears this app's notifications as soon as it opens, then fills a title view and a text view
 * from the reminder found with the launching intent, whose extras MyBroadcastReceiver copied from
 * the alarm.
 */
package com.calrivia.scoreplus.Reciever;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_LocalNotification;
import com.calrivia.scoreplus.Models.LocalNotificationModel;
import com.calrivia.scoreplus.R;

/**
 * Shows the reminder of the notification that opened it (else the last one stored), or empty text
 * when no reminder is stored.
 */
public class SecondActivity extends AppCompatActivity {
    TextView not_title,not_content;
    LocalNotificationModel loc_model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(100);
        // Removes every notification this app has posted, including the id 0 one from the
        // receiver, so opening the screen clears it even when it was not reached by tapping.
        manager.cancelAll();


        not_title=(TextView)findViewById(R.id.txt_notificationhead);
        not_content=(TextView)findViewById(R.id.txt_notificationdesc);
        // getIntent carries the title and message extras the receiver copied over from the alarm.
        loc_model = DatabaseHelperFor_LocalNotification.getNotification(this, getIntent());
        if(loc_model!=null){

            not_title.setText(loc_model.getNotfic_title());
            not_content.setText(loc_model.getNotific_message());
        }else{
            // Blanks both views rather than leaving whatever text the layout defines.
            not_title.setText("");
            not_content.setText("");
        }
    }
}
