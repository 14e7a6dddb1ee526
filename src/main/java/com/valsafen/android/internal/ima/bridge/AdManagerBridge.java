/*
 * Connects the IMA ads manager and page JavaScript in both directions. Methods annotated for the
 * bridge let the page start, pause, resume, skip, stop and query ads, mostly by posting work to
 * the main thread, while dispatchEvent and notifyAdError push IMA events back as script calls on
 * the page's event handler object. dispatchEvent caches the current Ad from LOADED until COMPLETED
 * so getCurrentAd and every event payload can describe it. A flag set on LOADED and cleared on
 * STARTED lets onEnded replay the completion sequence when playback ends for an ad that never
 * reported STARTED.
 */
package com.valsafen.android.internal.ima.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.internal.ima.ImaAdsIntegration;
import com.valsafen.android.internal.source.ads.AdErrorWrapper;
import com.valsafen.android.internal.source.ads.AdInfoWrapper;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.utils.ThreadUtil;

@SuppressWarnings("unused")
public class AdManagerBridge implements VideoAdPlayer.VideoAdPlayerCallback {

    public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";
    public static final String IMA_EVENT_HANDLER_BRIDGE = "imaAndroidEventHandler";

    private final ImaAdsIntegration imaController;
    private JavaScriptBridge javaScript;

    /**
     * Written on the main thread and read on the JavaScript bridge thread, hence volatile; -1
     * means no value has been fetched since the last start.
     */
    private volatile double currentRemainingTime = -1d;
    /**
     * Set on LOADED and cleared on COMPLETED or start; every event payload is built from this
     * field, so events sent after COMPLETED carry a null ad.
     */
    private volatile Ad currentAd = null;
    /**
     * True between LOADED and the next STARTED, COMPLETED or ad error; onEnded uses it to detect
     * an ad that ended without starting.
     */
    private boolean noStartedEventAfterLoad;

    public AdManagerBridge(ImaAdsIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    public void destroy() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdsManager();
            }
        });
    }

    @JavascriptInterface
    public String getCuePoints() {
        // Runs on the calling bridge thread rather than the main thread and returns the cue points
        // serialized as JSON text.
        return SourceJson.toJson(imaController.getAdCuePoints());
    }

    @JavascriptInterface
    public String getCurrentAd() {
        // Returns null to JavaScript when no ad is cached, that is before LOADED, after COMPLETED
        // or after start.
        return (currentAd != null) ? SourceJson.toJson(new AdInfoWrapper(currentAd)) : null;
    }

    @JavascriptInterface
    public double getRemainingTime() {

        // The value is refreshed on the main thread; the previously cached value is returned
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                currentRemainingTime = imaController.getAdRemainingTime();
            }
        });

        // The first call after start therefore returns -1, and each later call returns what the
        // preceding call's refresh stored.
        return currentRemainingTime;
    }

    @JavascriptInterface
    public double getVolume() {
        // Read directly on the bridge thread, unlike the control calls, which are posted to the
        // main thread.
        return imaController.getVolume();
    }

    @Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {

    }

    @Override
    public void onBuffering(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onEnded(AdMediaInfo adMediaInfo) {

        // A still-set flag means LOADED was seen but STARTED never arrived, so the bridge emits
        // the completion sequence itself.
        if (noStartedEventAfterLoad) {
            ThreadUtil.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    sendCompletionEvents();
                }
            });
        }

    }

    @Override
    public void onError(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onContentComplete() {

    }


    @Override
    public void onLoaded(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onPause(AdMediaInfo adMediaInfo) {

    }


    @JavascriptInterface
    public void pause() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.pauseAd();
            }
        });

    }


    @Override
    public void onPlay(AdMediaInfo adMediaInfo) {

    }

    @Override
    public void onResume(AdMediaInfo adMediaInfo) {

    }

    @JavascriptInterface
    public void resume() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.resumeAd();
            }
        });

    }


    @JavascriptInterface
    public void setVolume(double volume) {
        // Also runs on the calling bridge thread; the double from JavaScript is narrowed to float.
        imaController.setVolume((float) volume);
    }

    @JavascriptInterface
    public void skip() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.skipAd();
            }
        });

    }

    @JavascriptInterface
    public void start() {
        // Cleared on the bridge thread before posting so getCurrentAd and getRemainingTime stop
        // reporting the previous ad at once; the posted task resets the time again because a
        // refresh queued earlier runs first and could overwrite it.
        currentRemainingTime = -1d;
        currentAd = null;

        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                currentRemainingTime = -1d;
                imaController.startAd();
            }
        });
    }

    @JavascriptInterface
    public void stop() {
        ThreadUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.releaseAdResources();
            }
        });

    }


    @Override
    public void onVolumeChanged(AdMediaInfo adMediaInfo, int percentage) {

    }


    private void pauseBriefly() {
        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }
    }

    /**
     * Updates cached state, then sends the mapped event as onAdEvent(name, adJson, null). The ad
     * argument is stored only on LOADED; payloads always use the cached field. LOADED caches the
     * ad before its own event is sent so that payload includes it, and COMPLETED clears the ad
     * only after its event is sent.
     */
    public void dispatchEvent(String event, Ad ad) {
        String mappedEvent = AdEventNameMapper.mapEventName(event);

        if (event.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {

            // Flag that a STARTED event is expected after LOADED and before COMPLETED
            noStartedEventAfterLoad = true;
            // Cache ad for ad info
            this.currentAd = ad;
        }

        // Each STARTED is preceded by a synthetic adCanPlay event carrying the same ad, then
        // followed by the mapped "start" event below.
        if (event.equalsIgnoreCase(AdEvent.AdEventType.STARTED.name())) {

            noStartedEventAfterLoad = false;
            String mappedEvent1 = AdEventNameMapper.mapEventName("AD_CAN_PLAY");
            javaScript.evaluate(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + mappedEvent1 + "'," +
                    ((currentAd != null) ? SourceJson.toJson(new AdInfoWrapper(currentAd)) : "null") +
                    ", null);");
        }

        // Unmapped names produce no script call, but the state updates for LOADED, STARTED and
        // COMPLETED still apply.
        if (mappedEvent != null) {
            javaScript.evaluate(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + mappedEvent + "'," +
                    ((currentAd != null) ? SourceJson.toJson(new AdInfoWrapper(currentAd)) : "null") + ", null);");
        }

        // For COMPLETED event:
        if (event.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
            noStartedEventAfterLoad = false;
            // Drop reference to ad instance
            this.currentAd = null;
        }
    }

    public void notifyAdError(AdError e) {
        // Ending the pending-start window here keeps a later onEnded from replaying completion
        // events for the failed ad.
        noStartedEventAfterLoad = false;
        javaScript.evaluate(IMA_EVENT_HANDLER_BRIDGE + ".onAdErrorEvent(" + SourceJson.toJson(new AdErrorWrapper(e)) + ");");
    }

    /**
     * Sends COMPLETED, then CONTENT_RESUME_REQUESTED 50 ms later, then ALL_ADS_COMPLETED 50 ms
     * after that, all on the main looper. COMPLETED clears currentAd, so the two delayed events
     * carry a null ad unless a new LOADED arrives in between.
     */
    private void sendCompletionEvents() {
        noStartedEventAfterLoad = false;
        dispatchEvent(AdEvent.AdEventType.COMPLETED.name(), currentAd);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchEvent(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.name(), currentAd);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchEvent(AdEvent.AdEventType.ALL_ADS_COMPLETED.name(), currentAd);
                    }
                }, 50);
            }
        }, 50);

    }
}
