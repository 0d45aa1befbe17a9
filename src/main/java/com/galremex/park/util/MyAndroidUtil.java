/*
 * Builds and posts a status bar notification that carries a text message and opens HomeNewActivity
 * when tapped. On Android 8.0 and later it first registers a notification channel, because
 * notifications posted there without a channel are not shown. The caller's id serves both as the
 * notification id and as the PendingIntent request code, so each id gets its own tap intent and a
 * repeated id replaces the earlier notification.
 */
package com.galremex.park.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.app.AppApplication;

/**
 * Status bar notifications for chat messages that arrive while the app is in the background.
 */
public class MyAndroidUtil {

    /**
     * Fixed channel ID; the channel name below is the text users see in the system's notification
     * settings.
     */
    private static final String CHANNEL_ID = "park_message";
    private static final String CHANNEL_NAME = "消息";

    /**
     * Shows msg as notification id (a later one with the same id replaces it); tapping it opens the
     * home screen.
     */
    public static void showNotification(String msg, int id) {
        Context context = AppApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager the message is dropped silently.
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, HomeNewActivity.class);
        // NEW_TASK is required to start an activity from the application context rather than from
        // an activity; SINGLE_TOP reuses HomeNewActivity when it is already on top instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using id as the request code keeps PendingIntents for different ids apart;
        // UPDATE_CURRENT refreshes an existing one with the same id, and IMMUTABLE is required for
        // apps targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not change its importance, so
            // calling this on every notification is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The title is the app's label and the icon its launcher icon; auto-cancel removes the
        // notification on tap, and DEFAULT_ALL asks for the default sound, vibration and lights.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(msg)
                .setTicker(msg)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);
        manager.notify(id, builder.build());
    }
}
