/*
 * Turns a broadcast carrying a push ID and two text extras into a system notification that opens
 * AppActivity when tapped. The receiver reads the extras and wraps a launch intent in a
 * PendingIntent keyed by the ID. It then builds the notification with the support-library builder
 * below API 26, or through a notification channel from API 26 on, and posts it under that same ID.
 */
package jp.co.prilevia.BraveFrontier2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import jp.co.prilevia.BraveFrontier2.util.Logger;

import org.cocos2dx.cpp.AppActivity;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing PUSH_ID falls back to 0, so pushes sent without an ID all share one
        // PendingIntent and one notification slot.
        int pushID = intent.getIntExtra("PUSH_ID", 0);
        String strTitle = intent.getStringExtra("PUSH_TEXT1");
        String strMessage = intent.getStringExtra("PUSH_TEXT2");

        Logger.d("LocalPushReceiver : onReceive() " +
                "PUSH_ID = " + pushID +
                ": PUSH_TEXT1 = " + strTitle +
                ": PUSH_TEXT2 = " + strMessage);

        // Notification作成
        Intent notificationIntent = new Intent(context, AppActivity.class);
        // The push ID doubles as the request code, and FLAG_UPDATE_CURRENT makes a matching
        // existing PendingIntent get updated instead of a new one being created.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pushID, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION_CODES.O > android.os.Build.VERSION.SDK_INT) {
            //API 26未満の場合にはこちらのNotificationBuilderを生成

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSmallIcon(R.mipmap.pushicon);
            notificationBuilder.setContentTitle(strTitle);
            notificationBuilder.setContentText(strMessage);
            notificationBuilder.setOngoing(false);
            // setPriority is applied only from API 16 onward in this pre-26 branch.
            if(Build.VERSION_CODES.JELLY_BEAN <= android.os.Build.VERSION.SDK_INT) {
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
            notificationBuilder.setTicker(strMessage);
            // The pattern holds only an initial delay of 0 and no on-duration, so it defines no
            // vibration period.
            notificationBuilder.setVibrate(new long[] {0});

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(pushID, notificationBuilder.build());
        }
        else
        {
            final String channelId = "Brave2";
            // Creating a channel whose ID already exists leaves its importance as first set, so
            // calling this on every push keeps IMPORTANCE_LOW, which shows the notification
            // without sound.
            final NotificationChannel channel = new NotificationChannel(channelId, "BraveFronter2", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder notificationBuilder = new Notification.Builder(context, channelId);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSmallIcon(R.mipmap.pushicon);
            notificationBuilder.setContentTitle(strTitle);
            notificationBuilder.setContentText(strMessage);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setTicker(strMessage);

            // Posting under pushID replaces any notification already shown with the same ID.
            notificationManager.notify(pushID, notificationBuilder.build());
        }
    }
}
