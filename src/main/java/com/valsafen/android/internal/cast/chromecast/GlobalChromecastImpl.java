/*
 * Provides one process-wide entry point for starting and ending a Chromecast session through the
 * Google Cast framework. Starting shows a media route dialog on the main thread for the current
 * Activity, but only when no cast session exists yet. The CastContext is captured on that first
 * dialog call and reused by endSession, so ending before any start attempt only logs an error.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.api.cast.chromecast.GlobalChromecast;
import com.valsafen.android.internal.activity.ActivityProvider;
import com.valsafen.android.internal.utils.ThreadUtil;

public class GlobalChromecastImpl implements GlobalChromecast {
    private CastContext castContext;

    /**
     * Created lazily on the first getInstance call and kept for the process lifetime.
     */
    private static GlobalChromecastImpl singleton;

    private GlobalChromecastImpl() {
    }

    @Override
    public void startSession() {
        // No cancel action is needed here, so the dialog gets no cancel listener.
        showCastDialog((Runnable) null);
    }

    @Override
    public void stopSession() {
        // True is passed as the endCurrentSession argument.
        endSession(true);
    }

    public static GlobalChromecastImpl getInstance() {
        if (singleton == null) {
            singleton = new GlobalChromecastImpl();
        }

        return singleton;
    }

    public void showCastDialog(final Runnable onCancel) {
        // Dialog creation and display must run on the main thread, so the work is posted there
        // when called from another thread.
        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityProvider activityProvider = ActivityProvider.getInstance();
                if (activityProvider == null) {
                    Log.e(ChromecastImpl.CHROMECAST_TAG, "Tried to call startSession(), but cannot start a session because GlobalCast was not initialized with an Activity");
                    return;
                }
                Activity activity = activityProvider.getActivity();
                if (activity == null) {
                    Log.e(ChromecastImpl.CHROMECAST_TAG, "Tried to call startSession(), but cannot start a session because no Activity is currently active.");
                    return;
                }

                // Stored in the field so endSession can reach the same session manager later.
                castContext = CastContext.getSharedInstance(activity);

                // With a session already active nothing is shown, and onCancel is never run.
                if (castContext.getSessionManager().getCurrentCastSession() == null) {
                    Dialog mediaRouteDialog = MediaRouteDialogFactory.createRouteDialog(
                            MediaRouter.getInstance(activity),
                            castContext.getMergedSelector(),
                            activity
                    );

                    // Set a callback on the dialog to know when it's canceled
                    if (onCancel != null) {
                        mediaRouteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onCancel.run();
                            }
                        });
                    }

                    mediaRouteDialog.show();
                }
            }
        });


    }

    public void endSession(final boolean leaveSession) {
        // The check runs on the calling thread, before any main-thread post.
        if (castContext == null) {
            Log.e(ChromecastImpl.CHROMECAST_TAG, "Tried to call stopSession(), but cannot stop casting because it was never started.");
            return;
        }

        ThreadUtil.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                castContext.getSessionManager().endCurrentSession(leaveSession);
            }
        });
    }
}
