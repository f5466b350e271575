/*
 * When the vaccine alarm's broadcast arrives, builds a reminder text from the child's name and
 * posts it as a notification on the "vaccine" channel.
 */
package com.ralbedor.fuyou.activity.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralbedor.fuyou.R;

/**
 * Shows the vaccine reminder when the alarm set on a child's vaccine schedule fires (extra "name":
 * the child's name).
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "vaccine";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 on, a notification needs a registered channel to be shown. Creating a
        // channel that already exists changes nothing, so repeating this on each alarm does no
        // harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "疫苗提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String text = intent.getStringExtra("name") + "的下次疫苗接种快到了，请按时接种";
        // The id is the text's hash, so a second reminder for the same name replaces the first,
        // while another child's reminder gets its own notification. setAutoCancel removes the
        // notification once it is tapped.
        manager.notify(text.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("疫苗提醒")
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
