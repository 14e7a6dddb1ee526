// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a download of the offline cache.
package com.valsafen.android.api.cache;

public interface CachingTask {
    CachingTaskStatus getStatus();

    double getPercentageCached();

    int getProgressNotificationId();

    int getStatusNotificationId();
}
