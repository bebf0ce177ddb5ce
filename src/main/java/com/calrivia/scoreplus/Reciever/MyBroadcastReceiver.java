/*
 * Runs when an alarm scheduled by Main fires. It starts a bundled sound, looks up the reminder for
 * the incoming intent through DatabaseHelperFor_LocalNotification, and if one is found posts a
 * notification whose tap opens SecondActivity with the alarm's extras.
 */
package com.calrivia.scoreplus.Reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_LocalNotification;
import com.calrivia.scoreplus.Models.LocalNotificationModel;
import com.calrivia.scoreplus.R;

public class MyBroadcastReceiver extends BroadcastReceiver {
    MediaPlayer mp;
    LocalNotificationModel loc_model;




    @Override
    public void onReceive(Context context, Intent arg1)
    {
        // Play the notification sound, then show the stored reminder
        mp = MediaPlayer.create(context, R.raw.notification);
        // Frees the player once playback ends; onReceive returns long before the sound finishes,
        // so the release cannot happen inline.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
        loc_model = DatabaseHelperFor_LocalNotification.getNotification(context, arg1);

        // With no reminder found, the sound still plays but no notification is posted.
        if (loc_model != null) {


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(loc_model.getNotfic_title())
                    .setContentText(loc_model.getNotific_message())
                    .setAutoCancel(true);
            // Copies all the alarm's extras, so SecondActivity can look up the same reminder from
            // its own intent.
            Intent notificationIntent = new Intent(context, SecondActivity.class).putExtras(arg1);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent whose extras are replaced by the latest alarm's.
            PendingIntent contentIntent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(contentIntent);
            // Add as notification

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id of 0 means a new reminder replaces any earlier one still in the
            // notification shade.
            manager.notify(0, builder.build());



        }
    }
}
