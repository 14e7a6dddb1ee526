/*
 * Connects the Google IMA SDK to the player's JavaScript through three bridge objects, each built
 * with this instance and exposed to the WebView under a fixed name. initAdDisplayContainer builds
 * the ad view and an SDK-owned video player. requestAds2 must come after it, because it passes
 * that container to the loader. requestAds2 turns two JSON strings into an IMA request and
 * rendering settings. When the SDK returns an ads manager, the manager is initialised and its
 * events and errors are relayed through the manager bridge. The ad view is attached and detached
 * with showAdUi and hideAdUi. Playback time is cached from player events so that IMA can poll
 * content progress.
 */
package com.valsafen.android.internal.ima;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.R;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PresentationModeChange;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.integrations.Integration;
import com.valsafen.android.internal.ima.bridge.AdDisplayContainerBridge;
import com.valsafen.android.internal.ima.bridge.AdManagerBridge;
import com.valsafen.android.internal.ima.bridge.AdsLoaderBridge;
import com.valsafen.android.internal.ima.settings.AdsRequest2;
import com.valsafen.android.internal.ima.settings.AdsSettings;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;
import com.valsafen.android.internal.util.lifecycle.LifeCycleManager;

import java.util.List;

public class ImaAdsIntegration implements Integration, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, LifeCycleListener {

    private PlayerImpl player;

    private UIConfiguration uiConfiguration;
    private ImaSdkFactory imaSdkFactory;
    
    private AdDisplayContainerBridge imaAdDisplayContainerBridge;

    private AdManagerBridge imaAdManagerBridge;
    private AdsLoaderBridge imaAdsLoaderBridge;

    private AdDisplayContainer adDisplayContainer;
    private AdsLoader adsLoader;
    private AdsManager adsManager;

    private ViewGroup playerContainer;
    private ViewGroup adUiContainer;

    /**
     * True while adUiContainer is a child of playerContainer. It keeps showAdUi and hideAdUi from
     * adding or removing the view twice, and it makes content progress report not-ready.
     */
    private boolean isAdDisplayed = false;
    /**
     * Snapshot of the player's paused state at the last presentation mode change.
     * onTPVActivityResume uses it to decide whether to resume the ad.
     */
    private boolean wasPlayerPaused = false;

    /**
     * Updated from TIMEUPDATE events and reset to 0 in releaseAdResources. It is multiplied by
     * 1000 when IMA polls for progress in milliseconds.
     */
    private double currentTime = 0.0;

    /**
     * Relays player volume changes only once a manager exists. Any non-zero volume is sent as
     * VOLUME_CHANGED and exactly 0 as VOLUME_MUTED, with no ad attached.
     */
    private EventListener<VolumeChangeEvent> volumeListener = new EventListener<VolumeChangeEvent>() {
        @Override
        public void handleEvent(VolumeChangeEvent event) {
            if (adsManager != null) {
                if (event.getVolume() != 0) {
                    imaAdManagerBridge.dispatchEvent("VOLUME_CHANGED", null);
                } else {
                    imaAdManagerBridge.dispatchEvent("VOLUME_MUTED", null);
                }
            }
        }
    };

    private EventListener<TimeUpdateEvent> timeUpdateListener = new EventListener<TimeUpdateEvent>() {
        @Override
        public void handleEvent(TimeUpdateEvent timeUpdateEvent) {
            currentTime = timeUpdateEvent.getCurrentTime();
        }
    };

    /**
     * Forwards only LOAD-type errors. This listener is removed once a manager loads, after which
     * errors arrive through onAdError instead.
     */
    private AdErrorEvent.AdErrorListener adsLoaderErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            if (adErrorEvent.getError().getErrorType() == AdError.AdErrorType.LOAD) {
                imaAdsLoaderBridge.notifyAdsLoaderError(adErrorEvent.getError());
            }
        }
    };

    private EventListener<PresentationModeChange> presentationModeListener = new EventListener<PresentationModeChange>() {
        @Override
        public void handleEvent(PresentationModeChange presentationModeChange) {
            wasPlayerPaused = player.isPaused();
        }
    };

    public ImaAdsIntegration(
            PlayerImpl player,
            ViewGroup playerContainer,
            UIConfiguration uiConfiguration)
    {
        this.player = player;
        this.playerContainer = playerContainer;
        this.uiConfiguration = uiConfiguration;

        this.imaSdkFactory = ImaSdkFactory.getInstance();

        // The JavaScript side reaches the bridges only by these exact interface names, so renaming
        // one here breaks that lookup.
        imaAdDisplayContainerBridge = new AdDisplayContainerBridge(this, player.getJavaScript());
        player.getJavaScript().addJavascriptInterface(imaAdDisplayContainerBridge, "imaDisplayContainerBridge");
        imaAdManagerBridge = new AdManagerBridge(this, player.getJavaScript());
        player.getJavaScript().addJavascriptInterface(imaAdManagerBridge, "imaAdManagerBridge");
        imaAdsLoaderBridge = new AdsLoaderBridge(this, player.getJavaScript());
        player.getJavaScript().addJavascriptInterface(imaAdsLoaderBridge, "imaAdsLoaderBridge");
    }

    @Override
    public void setup() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSourceChangeDependent() {
        return false;
    }

    private void addPlayerListeners() {
        player.addEventListener(PlayerEventTypes.VOLUMECHANGE, volumeListener);
        player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
        player.addEventListener(PlayerEventTypes.PRESENTATIONMODECHANGE, presentationModeListener);
    }

    private void removePlayerListeners() {
        player.removeEventListener(PlayerEventTypes.VOLUMECHANGE, volumeListener);
        player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener);
        player.removeEventListener(PlayerEventTypes.PRESENTATIONMODECHANGE, presentationModeListener);
    }

    /**
     * The container fills its parent and carries a fixed view id. It uses the player container's
     * context so it can be added to that container.
     */
    private ViewGroup createAdUiContainer() {
        FrameLayout container = new FrameLayout(playerContainer.getContext());
        container.setId(R.id.theo_ima_container);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Narrows the player's double volume to float.
     */
    public float getVolume() {
        return (float) player.getVolume();
    }

    public void setVolume(Float volume) {
        player.setVolume((double) volume);
    }

    /**
     * Does nothing unless the ad view is currently attached.
     */
    public void hideAdUi() {
        if(this.isAdDisplayed) {
            playerContainer.removeView(adUiContainer);
            this.isAdDisplayed = false;
        }
    }

    /**
     * Must be called only after a manager has loaded, because adsManager is used here without a
     * null check.
     */
    public void pauseAd() {
        adsManager.pause();
    }

    @Override
    public void onTPVActivityPause() {}

    public void resumeAd() {
        adsManager.resume();
    }

    /**
     * Resumes only when the ad view is attached and the player was not paused at the last
     * presentation mode change. An ad that was paused before the app went to the background
     * therefore stays paused.
     */
    @Override
    public void onTPVActivityResume() {
        if(this.isAdDisplayed && !this.wasPlayerPaused) {
            this.resumeAd();
        }
    }

    /**
     * Undoes the listener registration done in createAdsLoader and discards the current ad break.
     * The manager itself stays alive until destroyAdsManager.
     */
    public void releaseAdResources() {
        removePlayerListeners();
        LifeCycleManager.getInstance().removeLifeCycleListener(this);
        currentTime = 0.0;
        if (adsManager != null) {
            adsManager.discardAdBreak();
        }
    }

    /**
     * Each call builds a new ad view and an SDK-owned player that renders into it. The manager
     * bridge is registered as that player's callback, and destroyAdDisplayContainer removes it
     * again.
     */
    public void initAdDisplayContainer() {
        adUiContainer = createAdUiContainer();
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adUiContainer, ImaSdkFactory.createSdkOwnedPlayer(
                playerContainer.getContext(),
                adUiContainer
        ));
        adDisplayContainer.getPlayer().addCallback(imaAdManagerBridge);
    }

    public void showAdUi() {
        if (!this.isAdDisplayed) {
            playerContainer.addView(adUiContainer);
            this.isAdDisplayed = true;
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        imaAdManagerBridge.notifyAdError(adErrorEvent.getError());
    }

    /**
     * The event type is relayed by its enum name as a string, together with the ad it concerns.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        imaAdManagerBridge.dispatchEvent(adEvent.getType().name(), adEvent.getAd());
    }

    public void skipAd() {
        adsManager.skip();
    }

    public void startAd() {
        if (adsManager != null) {
            adsManager.start();
        }
    }

    /**
     * Tells the SDK that content has finished so that it can schedule post-roll ads. adsLoader
     * must be non-null.
     */
    public void notifyContentComplete() {
        adsLoader.contentComplete();
    }

    /**
     * Listeners are removed before destroy, and the field is nulled so that the null checks in the
     * other methods treat the manager as gone.
     */
    public void destroyAdsManager() {
        if (adsManager != null) {
            adsManager.removeAdErrorListener(this);
            adsManager.removeAdEventListener(this);
            adsManager.destroy();
            adsManager = null;
        }
    }

    public void clearAdsLoader() {
        adsLoader = null;
    }

    /**
     * The bridge callback is removed before destroy so that the destroyed player cannot call it.
     * Both fields are nulled, so a later initAdDisplayContainer starts fresh.
     */
    public void destroyAdDisplayContainer() {
        if (adDisplayContainer != null) {
            adDisplayContainer.getPlayer().removeCallback(imaAdManagerBridge);
            adDisplayContainer.destroy();
            adDisplayContainer = null;
        }
        if (adUiContainer != null) {
            adUiContainer.removeAllViews();
            adUiContainer = null;
        }
    }

    /**
     * Copies the manager's cue point list into an array of the same size. Without a manager it
     * returns an empty array.
     */
    public Float[] getAdCuePoints() {
        if (adsManager != null) {
            List<Float> adCuePoints = adsManager.getAdCuePoints();
            Float[] floatsArray = new Float[adCuePoints.size()];
            floatsArray = adCuePoints.toArray(floatsArray);
            return floatsArray;
        } else {
            return new Float[0];
        }
    }

    /**
     * Remaining time is the ad duration minus the current position, so 30 and 12 give 18. The
     * value -1 marks that no manager exists.
     */
    public double getAdRemainingTime() {
        if (adsManager != null) {
            return adsManager.getAdProgress().getDuration() - adsManager.getAdProgress().getCurrentTime();
        } else {
            return -1;
        }
    }

    @Override
    public boolean shouldResumeAfterBackground() {
        return this.isAdDisplayed;
    }

    /**
     * Also registers the player and lifecycle listeners that releaseAdResources removes, so the
     * two calls must stay paired.
     */
    private AdsLoader createAdsLoader(AdDisplayContainer adDisplayContainer, AdsSettings adsSettings) {
        addPlayerListeners();
        LifeCycleManager.getInstance().addLifeCycleListener(this);

        ImaSdkSettings imaSdkSettings = imaSdkFactory.createImaSdkSettings();
        // The SDK language is set only when a UI configuration exists and has a language.
        // Otherwise the SDK default applies.
        if (uiConfiguration != null) {
            if (uiConfiguration.getLanguage() != null) {
                imaSdkSettings.setLanguage(uiConfiguration.getLanguage());
            }
        }

        final AdsRenderingSettings adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings();
        // enablePreloading is always copied when settings exist. Each nullable field is copied
        // only when present, so the SDK defaults stay in place for the missing ones.
        if (adsSettings != null) {
            adsRenderingSettings.setEnablePreloading(adsSettings.enablePreloading);
            if (adsSettings.mimeTypes != null) {
                adsRenderingSettings.setMimeTypes(adsSettings.mimeTypes);
            }
            if (adsSettings.playAdsAfterTime != null) {
                adsRenderingSettings.setPlayAdsAfterTime(adsSettings.playAdsAfterTime);
            }
            if (adsSettings.loadVideoTimeout != null) {
                adsRenderingSettings.setLoadVideoTimeout(adsSettings.loadVideoTimeout);
            }
            if (adsSettings.bitrate != null) {
                adsRenderingSettings.setBitrateKbps(adsSettings.bitrate);
            }
        }

        AdsLoader adsLoader = imaSdkFactory.createAdsLoader(playerContainer.getContext(), imaSdkSettings, adDisplayContainer);
        adsLoader.addAdErrorListener(adsLoaderErrorListener);
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                // Once the manager is loaded, its own listeners take over from the loader's error listener
                adsManager = adsManagerLoadedEvent.getAdsManager();
                // adsRenderingSettings is declared final because this anonymous listener captures
                // it. The manager is initialised only when the SDK calls back.
                adsManager.init(adsRenderingSettings);
                adsLoader.removeAdErrorListener(adsLoaderErrorListener);
                adsManager.addAdErrorListener(ImaAdsIntegration.this);
                adsManager.addAdEventListener(ImaAdsIntegration.this);
                // The JavaScript side is notified only after the manager's listeners are attached,
                // so no event is lost between the two steps.
                imaAdsLoaderBridge.notifyAdsLoaded();
            }
        });

        return adsLoader;
    }

    /**
     * An ad tag URL takes priority over an inline response: with both set, only the URL is used.
     * With neither set, the exception escapes requestAds2, because this call sits outside its try
     * block.
     */
    private AdsRequest createAdsRequest(AdsRequest2 request2) {
        AdsRequest request = imaSdkFactory.createAdsRequest();

        if (request2.getAdTagUrl() != null) {
            request.setAdTagUrl(request2.getAdTagUrl());
        } else if (request2.getAdsResponse() != null) {
            request.setAdsResponse(request2.getAdsResponse());
        } else {
            throw new NullPointerException("Both the adTagUrl and the AdsResponse of the IMA Request are null");
        }

        request.setContentProgressProvider(new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // IMA polls this provider. It gets not-ready while an ad is shown, with no player,
                // or when the duration is not positive; for example, a live stream with duration 0
                // never reports progress.
                if (isAdDisplayed || player == null || player.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                // Converts seconds to milliseconds: currentTime 12.5 with duration 60 gives 12500
                // out of 60000.
                return new VideoProgressUpdate((long) (currentTime * 1000), (long) (player.getDuration() * 1000));
            }
        });
        return request;
    }

    /**
     * A parse exception leaves the later values null. If the request cannot be read, a LOAD error
     * goes to the JavaScript side. If only the settings fail, the request goes ahead with default
     * rendering settings.
     */
    public void requestAds2(String adsRequestJson, String adsSettingsJson) {

        AdsRequest2 adsRequest2 = null;
        AdsSettings adsSettings = null;

        try {
            adsRequest2 = SourceJson.fromJson(adsRequestJson, AdsRequest2.class);
            adsSettings = SourceJson.fromJson(adsSettingsJson, AdsSettings.class);
        } catch (Exception e) {}

        if (adsRequest2 != null) {
            final AdsRequest adsRequest = createAdsRequest(adsRequest2);
            // Uses the container from initAdDisplayContainer. The loader is kept in a field so
            // that notifyContentComplete and clearAdsLoader can reach it.
            adsLoader = createAdsLoader(adDisplayContainer, adsSettings);
            adsLoader.requestAds(adsRequest);
        } else {
            imaAdsLoaderBridge.notifyAdsLoaderError(new AdError(
                AdError.AdErrorType.LOAD,
                AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                "adLoadError"
            ));
        }
    }
}
