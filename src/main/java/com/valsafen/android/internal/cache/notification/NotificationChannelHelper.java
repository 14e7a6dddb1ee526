package com.valsafen.android.internal.cache.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Exactly one of the two managers is set, depending on the SDK level. Every method must branch on
 * the same version check, or it would use a null field.
 */
public class NotificationChannelHelper {

    public static final String CHANNEL_ID = "valsafen_mediadownloader";
    private static final String CHANNEL_NAME = "Media downloader";
    private static final String CHANNEL_DESCRIPTION = "Downloads media to make it available for offline playback";

    private NotificationManager notificationManager;
    private NotificationManagerCompat notificationManagerCompat;

    public NotificationChannelHelper(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Method to create a notification channel is not available on API levels < 26 so use the
            // notification manager compat for this
            notificationManagerCompat = NotificationManagerCompat.from(context);
        } else {
            // On API 26+ a notification needs a channel. Channel creation runs on every
            // construction; creating a channel whose id already exists does not add a second one.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showNotification(int id, Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The compat manager is used on API levels < 26, where no notification channel is created
            notificationManagerCompat.notify(id, notification);
        } else {
            notificationManager.notify(id, notification);
        }
    }

    public void cancelNotification(int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The compat manager is used on API levels < 26, where no notification channel is created
            notificationManagerCompat.cancel(id);
        } else {
            notificationManager.cancel(id);
        }
    }
}
