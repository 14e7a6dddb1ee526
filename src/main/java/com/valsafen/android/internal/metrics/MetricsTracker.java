/*
 * On a PLAY event, starts a java.util.Timer that calls fetchMetrics at once and then every 2000
 * ms. An ENDED event or stopMetricsTimer cancels the timer, and the next PLAY starts a new one.
 * fetchMetrics reads the player's metrics property in the WebView and parses the returned JSON
 * with Gson into the field that getMetrics returns. As a source change preprocessor, it clears the
 * cached metrics for each new source and passes the source on unchanged.
 */
package com.valsafen.android.internal.metrics;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.json.parser.EventContext;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Periodically fetches the playback metrics from the javascript player while playing.
 */
public class MetricsTracker implements AsyncSourceChangePreProcessor {

    /**
     * Period in milliseconds for Timer.schedule. The first run has no delay.
     */
    private final static int METRICS_TIMER_PERIOD = 2000;

    private PlayerImpl player;

    private PlaybackMetrics metrics = null;
    private Timer metricsTimer = null;


    public MetricsTracker(PlayerImpl player) {
        this.player = player;
        registerListeners();
    }

    private void registerListeners() {
        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
            @Override
            public void handle(PlayEvent event, EventContext eventContext) {
                // The null check stops repeated PLAY events from starting a second timer. Only
                // ENDED or stopMetricsTimer stop a running one.
                if (metricsTimer == null) {
                    metricsTimer = new Timer();
                    metricsTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer runs pass no callback, so their result is only cached in the
                            // metrics field.
                            fetchMetrics(null);
                        }
                    }, 0, METRICS_TIMER_PERIOD);
                }
            }
        });

        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
            @Override
            public void handle(EndedEvent event, EventContext eventContext) {
                stopMetricsTimer();
            }
        });
    }

    public void stopMetricsTimer() {
        if (metricsTimer != null) {
            metricsTimer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // PLAY creates a new one.
            metricsTimer = null;
        }
    }

    @Override
    public void handleNewSource(SourceDescription src, RequestCallback<SourceDescription> requestCallback) {
        // getMetrics returns null until the first fetch for the new source. The source itself is
        // passed on unchanged through the callback.
        metrics = null;
        requestCallback.handleResult(src);
    }

    public void fetchMetrics(RequestCallback<Metrics> callback) {
        // The expression is the player's JavaScript reference followed by ".metrics".
        // evaluateJavaScript delivers the result as a JSON-encoded string.
        player.getJavaScript().evaluateJavaScript(player.getJsRef() + ".metrics", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // Each fetch replaces the cached object. A JavaScript null or undefined value
                // arrives as the string "null", which Gson parses to null.
                metrics = new Gson().fromJson(s, PlaybackMetrics.class);
                if (callback != null) {
                    callback.handleResult(metrics);
                }
            }
        });
    }

    /**
     * May be null before the first fetch or after a source change.
     */
    public PlaybackMetrics getMetrics() {
        return this.metrics;
    }

}
