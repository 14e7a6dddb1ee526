/*
 * Builds and shows Android notifications for a caching task: an ongoing progress notification with
 * a percentage bar, and a one-shot status notification once the task is no longer loading.
 * Notification ids come from a counter kept in private SharedPreferences. The first-shown time of
 * each progress notification is stored there too, keyed by its id, so repeated progress updates
 * keep the same timestamp. Showing and cancelling go through NotificationChannelHelper on its
 * shared channel id.
 */
package com.valsafen.android.internal.cache.notification;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.valsafen.android.R;
import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskStatus;

public class DownloadNotifier {

    private SharedPreferences sharedPref;
    private NotificationChannelHelper notificationManager;
    private Context context;

    private static final String NEXT_NOTIFICATION_ID_KEY = "nextNotificationId";
    /**
     * Joined with a progress notification id to form the key of that notification's stored
     * first-shown time.
     */
    private static final String PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX = "progressNotificationTimestamp";
    /**
     * First id handed out when the counter key is not yet stored.
     */
    private static final int NOTIFICATION_ID_INITIALIZER = 555;

    public DownloadNotifier(Context context) {
        this.context = context;
        notificationManager = new NotificationChannelHelper(context);
        // The preference file name comes from a string resource; the id counter and the progress
        // timestamps share this file.
        sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.cache_pref_key), Context.MODE_PRIVATE);
    }

    /**
     * ERROR gets the error icon; every other status gets the done icon, including statuses that
     * statusText maps to an empty string.
     */
    private Notification createStatusNotification(CachingTask task) {
        int smallIcon;
        if (task.getStatus() == CachingTaskStatus.ERROR) {
            smallIcon = R.drawable.ic_stat_error;
        } else {
            smallIcon = R.drawable.ic_stat_cloud_done;
        }
        return new NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle("Download " + statusText(task))
                .setOngoing(false)
                .build();
    }

    /**
     * Supplies the word after "Download" in the title; a status not listed here, such as LOADING,
     * yields an empty string and the bare title "Download ".
     */
    private String statusText(CachingTask task) {
        switch (task.getStatus()) {
            case DONE:
                return "finished";
            case ERROR:
                return "failed";
            case EVICTED:
                return "stopped";
            case IDLE:
                return "paused";
            default:
                return "";
        }
    }

    /**
     * Allocates a unique ID that can be used to create a notification.
     * @return  A new ID value
     */
    public synchronized int allocateNotificationId() {
        // With no stored value the first call returns 555 and stores 556, then 556 and 557.
        // Synchronized stops two threads using this instance from reading the same value before
        // either writes.
        int value = sharedPref.getInt(NEXT_NOTIFICATION_ID_KEY, NOTIFICATION_ID_INITIALIZER);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(NEXT_NOTIFICATION_ID_KEY, value + 1);
        editor.apply();

        return value;
    }

    public void cancelStatusNotification(CachingTask task) {
        notificationManager.cancelNotification(task.getStatusNotificationId());
    }

    public Notification createProgressNotification(CachingTask task) {
        // The cached amount is taken as a fraction: 0.427 becomes round(42.7) = 43.
        int percentage = (int) Math.round(task.getPercentageCached() * 100.0);

        // The timestamp stored for this progress notification is reused, so it stays the same
        // across progress updates.
        String timestampKey = PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX + task.getProgressNotificationId();
        // -1 marks a missing entry, because stored values are current-time readings and so are
        // never negative.
        long zeroValue = -1;
        long timestamp = sharedPref.getLong(timestampKey, zeroValue);
        if (timestamp < 0) {
            // Timestamp notification is not yet in shared preferences, use the current time
            timestamp = System.currentTimeMillis();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(timestampKey, timestamp);
            editor.apply();
        }

        // Ongoing keeps the notification from being swiped away, and only-alert-once lets re-posts
        // under the same id update it without alerting again.
        return new NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_cloud_download)
                .setContentTitle("Downloading video")
                .setContentText(percentage + "%")
                .setProgress(100, percentage, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(timestamp)
                .build();
    }

    /**
     * Posting again under the same progress id replaces the earlier notification instead of adding
     * another one.
     */
    public void showProgressNotification(CachingTask task) {
        Notification notification = createProgressNotification(task);
        notificationManager.showNotification(task.getProgressNotificationId(), notification);
    }

    public void showStatusNotification(CachingTask task) {
        // A task that is still loading gets no status notification.
        if (task.getStatus() == CachingTaskStatus.LOADING) {
            return;
        }
        Notification notification = createStatusNotification(task);
        notificationManager.showNotification(task.getStatusNotificationId(), notification);
    }

    public void cancelProgressNotification(CachingTask task) {
        notificationManager.cancelNotification(task.getProgressNotificationId());
    }
}
