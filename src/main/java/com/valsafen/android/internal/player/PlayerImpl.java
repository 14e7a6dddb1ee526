/*
 * Implements the native player API as a mirror of a scripted player running in a web view, reached
 * through a JavaScript bridge under the name "player". Setters send script statements to the page,
 * and the request methods evaluate expressions and parse the returned strings before handing them
 * to the caller's callback. Simple getters read local fields that event processors registered in
 * the constructor keep in step with events the page reports, so they can lag behind the page. A
 * source change first resets every integration, then passes the source through a chain of
 * asynchronous pre-processors before it is serialized to the page. Enabled integrations, such as
 * native IMA ads, are reset on each source change and destroyed with the player.
 */
package com.valsafen.android.internal.player;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.ads.AdsImpl;
import com.valsafen.android.internal.metrics.MetricsTracker;
import com.valsafen.android.internal.abr.AbrImpl;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationBridge;
import com.valsafen.android.internal.contentprotection2.IntegrationRegistry;
import com.valsafen.android.internal.app.AppGlobal;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.BaseEventDispatcher;
import com.valsafen.android.internal.integrations.Integration;
import com.valsafen.android.internal.ima.ImaAdsIntegration;
import com.valsafen.android.internal.player.track.mediatrack.list.AudioTrackListImpl;
import com.valsafen.android.internal.player.track.mediatrack.list.MediaTrackList;
import com.valsafen.android.internal.player.track.mediatrack.list.VideoTrackListImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.timerange.TimeRangesFactory;
import com.valsafen.android.internal.vr.VrImpl;
import com.valsafen.android.internal.yospace.YospaceImpl;
import com.valsafen.android.internal.source.AgamaAnalytics;
import com.valsafen.android.internal.source.moat.MoatAnalytics;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.DateSerializer;
import com.valsafen.android.internal.util.json.SourceJson;
import com.valsafen.android.internal.util.json.parser.EventContext;
import com.valsafen.android.internal.util.json.parser.TimeRangesParser;
import com.valsafen.android.internal.util.webinterceptor.InterceptorChain;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.webview.CustomWebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Passes itself as the target to the shared dispatcher whenever listeners or processors are added
 * or removed, so they are all tied to this player instance.
 */
public class PlayerImpl implements Player, InternalEventDispatcher<PlayerEvent> {

    /**
     * Every script string below hard-codes the same "player" identifier, so changing this value
     * alone does not rename the object the scripts address.
     */
    public static final String JS_OBJECT_NAME = "player";

    private static final java.lang.String TAG = "ValsaFen";
    /**
     * These mirrors hold their defaults (paused, volume 1.0, rate 1.0, HAVE_NOTHING) until the
     * page reports otherwise.
     */
    private boolean autoplay = false;
    private double duration = 0.0;
    private SourceDescription source = null;
    private double volume = 1.0;
    private boolean ended = false;
    private boolean paused = true;
    private boolean muted = false;
    private PreloadType preload = PreloadType.AUTO;
    private ReadyState readyState = ReadyState.HAVE_NOTHING;
    private boolean seeking = false;
    private double playbackRate = 1.0;
    /**
     * Every command and query to the page goes through this bridge: execute for statements that
     * take a DoneCallback, and evaluate when the string result is needed.
     */
    public final JavaScriptBridge javaScript;
    private final TextTrackListImpl textTracks;
    private final MediaTrackList<VideoQuality> videoTracks;
    private final MediaTrackList<AudioQuality> audioTracks;
    private final AdsImpl ads;
    private final AbrImpl abr;
    /**
     * The track lists and ads are built on this same dispatcher in the constructor, so their
     * events flow through it together with the player's own events.
     */
    private final BaseEventDispatcher playerEventDispatcher;
    private final ValsaFenConfig playerConfig;

    /**
     * Stays null unless createYospaceApi returns an instance, which is why stop checks for null
     * before ending a session.
     */
    private YospaceImpl yospace;
    private VerizonMediaImpl verizonMedia;
    private final VrImpl vr;

    /**
     * Holds the last error text from an ERROR event. It is null until the first such event, and a
     * source change does not clear it.
     */
    private String error;
    /**
     * Created in the constructor before any source can be set, and also registered as an entry in
     * sourceMutators.
     */
    private MetricsTracker metricsController;

    /**
     * Stays null when looking up the init provider fails, and destroyWithCallback checks for that
     * case.
     */
    private ContentProtectionIntegrationBridge contentProtectionIntegrationBridge;

    private AgamaAnalytics agamaAnalytics;
    private MoatAnalytics moatAnalytics;
    /**
     * Pre-processors run on every setSource. They are copied onto a stack, so the last one added
     * runs first.
     */
    private List<AsyncSourceChangePreProcessor> sourceMutators = new ArrayList<>();
    /**
     * Holds only the integrations whose isEnabled returned true when they were added.
     */
    private List<Integration> integrations = new ArrayList<>();

    public PlayerImpl(CustomWebView webView, JavaScriptBridge javaScriptBridge, BaseEventDispatcher playerEventDispatcher, ValsaFenConfig playerConfig, InterceptorChain interceptorChain) {
        this.javaScript = javaScriptBridge;
        this.playerEventDispatcher = playerEventDispatcher;
        this.playerConfig = playerConfig;
        this.videoTracks = new VideoTrackListImpl(this.playerEventDispatcher);
        this.audioTracks = new AudioTrackListImpl(this.playerEventDispatcher);
        this.textTracks = new TextTrackListImpl(this.playerEventDispatcher, javaScriptBridge);
        this.ads = new AdsImpl(javaScriptBridge, this.playerEventDispatcher);

        initPlaceholders();

        this.abr = new AbrImpl(javaScriptBridge);

        this.vr = createVrApi();
        this.yospace = createYospaceApi();
        this.verizonMedia = createVerizonMediaApi();

        // Must run before any setSource so that the metrics tracker is already in sourceMutators
        // and sees the first source.
        initMetricsController();

        // Attaches the processors that keep the mirrored fields in sync. Until the page reports
        // events, those fields hold their defaults.
        registerEventListeners();
        // Reads muted and volume from the page asynchronously, so these two mirrors can briefly
        // keep their defaults after construction.
        registerJsCallbacks();

        initContentProtection(webView);

        initWebInterceptor(webView, interceptorChain);
        initWebViewBase(webView);
        initWebViewExtra(webView);
        initWebViewCompanion(webView);

        // Runs last. When native IMA is configured, it adds an integration built from this player
        // and the web view's parent.
        initNativeIma(playerConfig, webView);
    }

    private void initMetricsController() {
        metricsController = new MetricsTracker(this);
        this.sourceMutators.add(metricsController);

    }

    @Override
    public <T extends PlayerEvent> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        playerEventDispatcher.addEventListener(this, eventType, eventListener);
    }

    /**
     * Called from the SOURCECHANGE processor so that tracks from the previous source do not linger
     * in the lists.
     */
    private void resetTrackLists() {
        textTracks.clear();
        audioTracks.clear();
        videoTracks.clear();
    }

    @Override
    public TextTrackListImpl getTextTracks() {
        return textTracks;
    }

    @Override
    public MediaTrackList<VideoQuality> getVideoTracks() {
        return videoTracks;
    }

    @Override
    public MediaTrackList<AudioQuality> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public Abr getAbr() {
        return this.abr;
    }

    @Override
    public Ads getAds() {
        return ads;
    }

    @Override
    public boolean isAutoplay() {
        return this.autoplay;
    }

    @Override
    public double getDuration() {
        return this.duration;
    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public HespApi getHespApi() {
        // Logs and returns null, as do getVR, getVerizonMedia and getYospace, so callers must
        // handle a null result.
        Log.e(TAG, "trying to do getHespApi(), but HESP feature is not enabled in this build. Returning null.");
        return null;
    }

    @Override
    public Metrics getMetrics() {
        return metricsController.getMetrics();
    }

    @Override
    public double getPlaybackRate() {
        return this.playbackRate;
    }

    @Override
    public BaseEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public PreloadType getPreload() {
        return this.preload;
    }

    @Override
    public ReadyState getReadyState() {
        return this.readyState;
    }

    @Override
    public SourceDescription getSource() {
        return this.source;
    }

    @Override
    public String getSrc() {
        // Returns the src of the first entry of the mirrored source. When the source or its list
        // is null, the resulting NullPointerException is caught and "" is returned, for example
        // before any setSource.
        try {
            return this.source.getSources().get(0).getSrc();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public VR getVR() {
        Log.e(TAG, "trying to do getVR(), but vr feature is not enabled in this build. Returning null.");
        return null;
    }

    @Override
    public VerizonMedia getVerizonMedia() {
        Log.e(TAG, "trying to do getVerizonMedia(), but VerizonMedia feature is not enabled in this build. Returning null.");
        return null;
    }

    @Override
    public double getVolume() {
        return this.volume;
    }

    @Override
    public Yospace getYospace() {
        Log.e(TAG, "trying to do getYospace(), but Yospace feature is not enabled in this build. Returning null.");
        return null;
    }

    @Override
    public boolean isEnded() {
        return this.ended;
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public boolean isSeeking() {
        return this.seeking;
    }

    public boolean shouldResumeAfterBackground() {
        // Returns true as soon as any enabled integration asks to resume. With no integrations the
        // loop never runs and the result is false.
        for (Integration integration: integrations) {
            if (integration.shouldResumeAfterBackground())
                return true;
        }
        return false;
    }

    @Override
    public void pause() {
        pause(null);
    }

    @Override
    public void play() {
        play(null);
    }

    @Override
    public <T extends PlayerEvent> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        playerEventDispatcher.removeEventListener(this, eventType, eventListener);
    }

    @Override
    public void requestBuffered(final RequestCallback<TimeRanges> callback) {
        // The page serializes the ranges with AndroidSdkSerializer, and the returned string is
        // parsed into ranges. With a null callback the query still runs but its result is dropped.
        javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.buffered)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    TimeRangesParser parser = new TimeRangesParser(value);
                    callback.handleResult(TimeRangesFactory.create(parser.parse()));
                }
            }
        });
    }

    @Override
    public void requestCurrentProgramDateTime(final RequestCallback<Date> callback) {
        javaScript.evaluate("player.currentProgramDateTime.getTime()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult(DateSerializer.deserialize(value));
                }
            }
        });
    }

    @Override
    public void requestCurrentTime(final RequestCallback<Double> callback) {
        javaScript.evaluate("player.currentTime", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // A null or non-numeric result falls back to 0.0 instead of failing: "12.5"
                    // gives 12.5, and unparsable text gives 0.0.
                    double currentTime = 0.;
                    if (value != null) {
                        try {
                            currentTime = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            // Ignore
                        }
                    }
                    callback.handleResult(currentTime);
                }
            }
        });
    }

    @Override
    public void requestMetrics(RequestCallback<Metrics> callback) {
        // Unlike the other request methods, which ignore a null callback, this one rejects it
        // before doing any work.
        if (callback == null) {
            throw new IllegalArgumentException("The given callback cannot be null.");
        }
        metricsController.fetchMetrics(callback);
    }

    @Override
    public void requestPlayed(final RequestCallback<TimeRanges> callback) {
        javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.played)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    TimeRangesParser parser = new TimeRangesParser(value);
                    callback.handleResult(TimeRangesFactory.create(parser.parse()));
                }
            }
        });
    }

    @Override
    public void requestSeekable(final RequestCallback<TimeRanges> callback) {
        javaScript.evaluate("AndroidSdkSerializer.timeRangesToArray(player.seekable)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    TimeRangesParser parser = new TimeRangesParser(value);
                    callback.handleResult(TimeRangesFactory.create(parser.parse()));
                }
            }
        });
    }

    @Override
    public void requestVideoHeight(final RequestCallback<Integer> callback) {
        javaScript.evaluate("player.videoHeight", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // Non-integer text leaves the height at 0. A null result also gives 0, because
                    // Integer.parseInt rejects null with NumberFormatException.
                    int videoHeight = 0;
                    try {
                        videoHeight = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Ignore
                    }
                    callback.handleResult(videoHeight);
                }
            }
        });
    }

    @Override
    public void requestVideoWidth(final RequestCallback<Integer> callback) {
        javaScript.evaluate("player.videoWidth", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // Uses the same fallback to 0 as requestVideoHeight for null or non-integer
                    // text.
                    int videoWidth = 0;
                    try {
                        videoWidth = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Ignore
                    }
                    callback.handleResult(videoWidth);
                }
            }
        });
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        setAutoplay(autoplay, null);
    }

    @Override
    public void setCurrentProgramDateTime(Date currentProgramDateTime) {
        setCurrentProgramDateTime(currentProgramDateTime, null);
    }

    @Override
    public void setCurrentTime(double currentTime) {
        setCurrentTime(currentTime, null);
    }

    @Override
    public void setMuted(boolean muted) {
        setMuted(muted, null);
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        setPlaybackRate(playbackRate, null);
    }

    @Override
    public void setPreload(PreloadType preloadType) {
        setPreload(preloadType, null);
    }

    @Override
    public void setSource(SourceDescription sourceDescription) {
        setSource(sourceDescription, null);
    }

    @Override
    public void setSrc(String src) {
        setSrc(src, null);
    }

    @Override
    public void setVolume(double volume) {
        setVolume(volume, null);
    }

    @Override
    public void stop() {
        stop(null);
    }

    public JavaScriptBridge getJavaScript() {
        return javaScript;
    }

    @Override
    public void pause(DoneCallback doneCallback) {
        // Only sends the command. The paused mirror flips when the page reports a PAUSE event, and
        // likewise for play with a PLAY event.
        javaScript.execute("player.pause()", doneCallback);
    }

    @Override
    public void play(DoneCallback doneCallback) {
        javaScript.execute("player.play()", doneCallback);
    }

    @Override
    public void setAutoplay(boolean autoplay, DoneCallback doneCallback) {
        // The mirror is updated at once because setSource and setSrc read it to decide whether to
        // call play.
        this.autoplay = autoplay;
        javaScript.execute("player.autoplay = " + String.valueOf(autoplay), doneCallback);
    }

    @Override
    public void setCurrentProgramDateTime(Date currentProgramDateTime, DoneCallback doneCallback) {
        javaScript.execute("player.currentProgramDateTime = " + DateSerializer.serialize(currentProgramDateTime), doneCallback);
    }

    @Override
    public void setCurrentTime(double currentTime, final DoneCallback callback) {
        // Uses evaluate, so the callback fires only once the assignment has been evaluated, and
        // the returned value is ignored. The seeking mirror follows the SEEKING and SEEKED events
        // instead.
        javaScript.evaluate("player.currentTime = " + currentTime, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult();
                }
            }
        });
    }

    @Override
    public void setMuted(boolean muted, DoneCallback doneCallback) {
        // The muted mirror is updated at once. Volume and playback rate, by contrast, change
        // locally only when VOLUMECHANGE or RATECHANGE arrives.
        this.muted = muted;
        javaScript.execute("player.muted = " + String.valueOf(muted), doneCallback);
    }

    @Override
    public void setPlaybackRate(double playbackRate, DoneCallback doneCallback) {
        javaScript.execute("player.playbackRate = " + playbackRate, doneCallback);
    }

    @Override
    public void setPreload(PreloadType preloadType, DoneCallback doneCallback) {
        // The script is sent before the mirror changes. preloadType must not be null, because
        // getType is called on it while the script is built.
        javaScript.execute("player.preload = '" + preloadType.getType() + "'", doneCallback);
        this.preload = preloadType;
    }

    @Override
    public void setSource(SourceDescription sourceDescription, DoneCallback doneCallback) {
        // Each call builds its own stack, so one source change's pops do not affect another's.
        // Popping yields the mutator added last first.
        Stack<AsyncSourceChangePreProcessor> mutators = new Stack<>();
        mutators.addAll(sourceMutators);

        // Integrations are reset before the pre-processors run, so they are cleared even if a
        // pre-processor never calls back.
        for (Integration integration: integrations) {
            integration.reset();
        }

        applySourceMutators(sourceDescription, mutators, new RequestCallback<SourceDescription>() {
            @Override
            public void handleResult(SourceDescription mutatedSource) {
                // Runs only after the last pre-processor calls back. The source goes to the page,
                // play is requested if autoplay is set, and the mirrored source is updated last,
                // so getSource returns the previous source until then.
                String sourceJson = SourceJson.toJson(mutatedSource);
                javaScript.execute("valsafenSdkUtils.setSource(" + sourceJson + ")", doneCallback);
                if (autoplay) {
                    play();
                }
                source = mutatedSource;
            }
        });
    }

    @Override
    public void setSrc(String src, DoneCallback doneCallback) {
        // Quoted and escaped so the source cannot break out of the script string.
        javaScript.execute("player.src = " + JSONObject.quote(String.valueOf(src)), doneCallback);
        // The mirror is set right after the script is sent, with no pre-processors and no
        // integration reset, unlike setSource. A null src is sent as the quoted text null.
        source = new SourceDescription(src);
        if (autoplay) {
            play();
        }
    }

    @Override
    public void setVolume(double volume, DoneCallback doneCallback) {
        // Leaves the volume mirror unchanged; it follows the next VOLUMECHANGE event.
        javaScript.execute("player.volume = " + volume, doneCallback);
    }

    @Override
    public void stop(DoneCallback doneCallback) {
        javaScript.execute("player.stop()", doneCallback);
        // Also ends a Yospace session when that API exists. The mirrored fields are left for page
        // events to update.
        if (yospace != null) {
            yospace.stopSession();
        }
    }

    private void registerJsCallbacks() {
        this.javaScript.evaluate("player.muted", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // Boolean.parseBoolean treats any result other than true (ignoring case) as false,
                // so such results set muted to false.
                PlayerImpl.this.muted = Boolean.parseBoolean(s);
            }
        });

        this.javaScript.evaluate("player.volume", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    // An unparsable result leaves the volume at its current value, which is 1.0
                    // right after construction.
                    PlayerImpl.this.volume = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    // Ignore
                }
            }
        });
    }

    @Override
    public String getJsRef() {
        return JS_OBJECT_NAME;
    }

    public void destroy() {
        // Only destroy stops the metrics timer; calling destroyWithCallback directly does not.
        this.metricsController.stopMetricsTimer();
        destroyWithCallback(null);
    }

    public void destroyWithCallback(DoneCallback doneCallback) {
        // Detaches content protection if it was set up, destroys every enabled integration, then
        // reports completion synchronously.
        if (contentProtectionIntegrationBridge != null) contentProtectionIntegrationBridge.detachInitProvider();

        for (Integration integration: integrations) {
            integration.destroy();
        }

        if (doneCallback != null) doneCallback.handleResult();
    }

    private void addIntegration(Integration integration) {
        // Disabled integrations are dropped, so they are never reset, destroyed or asked about
        // resuming.
        if (!integration.isEnabled()) return;
        integrations.add(integration);
    }

    private void registerEventListeners() {
        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SOURCECHANGE, new EventProcessor<SourceChangeEvent>() {
            @Override
            public void handle(SourceChangeEvent event, EventContext eventContext) {
                // On a source change, clears the tracks and returns to paused and not ended.
                // Duration, error and readyState keep their values until their own events arrive.
                PlayerImpl.this.resetTrackLists();
                PlayerImpl.this.paused = true;
                PlayerImpl.this.ended = false;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.DURATIONCHANGE, new EventProcessor<DurationChangeEvent>() {
            @Override
            public void handle(DurationChangeEvent event, EventContext eventContext) {
                PlayerImpl.this.duration = event.getDuration();
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.VOLUMECHANGE, new EventProcessor<VolumeChangeEvent>() {
            @Override
            public void handle(VolumeChangeEvent event, EventContext eventContext) {
                PlayerImpl.this.volume = event.getVolume();
                // Reads the muted flag from the event context rather than from the event object.
                PlayerImpl.this.muted = eventContext.getBoolean("muted");
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
            @Override
            public void handle(EndedEvent event, EventContext eventContext) {
                PlayerImpl.this.ended = true;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PAUSE, new EventProcessor<PauseEvent>() {
            @Override
            public void handle(PauseEvent event, EventContext eventContext) {
                PlayerImpl.this.paused = true;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
            @Override
            public void handle(PlayEvent event, EventContext eventContext) {
                // Starting playback clears ended, and so does the SEEKING processor below.
                PlayerImpl.this.ended = false;
                PlayerImpl.this.paused = false;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.READYSTATECHANGE, new EventProcessor<ReadyStateChangeEvent>() {
            @Override
            public void handle(ReadyStateChangeEvent event, EventContext eventContext) {
                PlayerImpl.this.readyState = event.getReadyState();
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKING, new EventProcessor<SeekingEvent>() {
            @Override
            public void handle(SeekingEvent event, EventContext eventContext) {
                PlayerImpl.this.ended = false;
                PlayerImpl.this.seeking = true;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKED, new EventProcessor<SeekedEvent>() {
            @Override
            public void handle(SeekedEvent event, EventContext eventContext) {
                PlayerImpl.this.seeking = false;
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.RATECHANGE, new EventProcessor<RateChangeEvent>() {
            @Override
            public void handle(RateChangeEvent event, EventContext eventContext) {
                PlayerImpl.this.playbackRate = event.getPlaybackRate();
            }
        });

        this.playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ERROR, new EventProcessor<ErrorEvent>() {
            @Override
            public void handle(ErrorEvent event, EventContext eventContext) {
                PlayerImpl.this.error = event.getError();
            }
        });
    }

    private void initPlaceholders() {
        // Nothing to set up in this build.
    }

    private void initWebViewBase(CustomWebView webView) {
        // Nothing to set up in this build.
    }

    private void initWebViewExtra(CustomWebView webView) {
        // Nothing to set up in this build.
    }

    private void initWebViewCompanion(CustomWebView webView) {
        // Nothing to set up in this build.
    }

    private void initWebInterceptor(CustomWebView webView, InterceptorChain interceptorChain) {
        // Nothing to set up in this build.
    }

    /**
     * Returns null, so vr stays null; getVR does not read this field.
     */
    private VrImpl createVrApi() {
        // Not enabled in this build.
        return null;
    }

    private YospaceImpl createYospaceApi() {
        // Not enabled in this build.
        return null;
    }

    private VerizonMediaImpl createVerizonMediaApi() {
        // Not enabled in this build.
        return null;
    }

    private void initNativeIma(ValsaFenConfig playerConfig, CustomWebView webView) {
        // Requires the ads config and its IMA config to both be present and usingNativeIma to
        // return true. An InternalException while building the integration is swallowed, leaving
        // the player without native IMA.
        if (playerConfig.getAds() != null && playerConfig.getAds().googleImaConfiguration() != null) {
            if (playerConfig.getAds().googleImaConfiguration().usingNativeIma()) {
                try {
                    // Casts the web view's parent to ViewGroup; the IMA integration is attached to
                    // that parent.
                    addIntegration(new ImaAdsIntegration(this, (ViewGroup)webView.getAsView().getParent(), this.playerConfig.getUi()));
                } catch (InternalException e) {
                    // Ignore
                }
            }
        }
    }

    private void initContentProtection(CustomWebView webView) {
        try {
            // Looks up the app-wide init provider from the web view's context. If this throws
            // InternalException, the bridge stays null.
            IntegrationRegistry integrationRegistry = AppGlobal.getInstance(webView.getAsView().getContext()).getInitProvider();
            contentProtectionIntegrationBridge = new ContentProtectionIntegrationBridge(javaScript, integrationRegistry);
        } catch (InternalException e) {
            // Ignore
        }
    }

    // Runs the remaining mutators one after another, each on the result of the previous one.
    private void applySourceMutators(SourceDescription sd, Stack<AsyncSourceChangePreProcessor> mutators, RequestCallback<SourceDescription> callback) {
        // If no mutators remain, the callback gets the current description at once. With an empty
        // sourceMutators list, setSource therefore sends the original source unchanged.
        if(mutators.empty()){
           callback.handleResult(sd);
        } else {
            // For sourceMutators [A, B], the stack pops B first, A then receives B's result, and
            // A's result reaches the callback.
            AsyncSourceChangePreProcessor currentMutator = mutators.pop();

            // The chain moves on only from inside the mutator's callback, so a mutator that never
            // calls back leaves the source unsent.
            currentMutator.handleNewSource(sd, new RequestCallback<SourceDescription>() {
                @Override
                public void handleResult(SourceDescription sd) {
                    applySourceMutators(sd, mutators, callback);
                }
            });
        }
    }
}
