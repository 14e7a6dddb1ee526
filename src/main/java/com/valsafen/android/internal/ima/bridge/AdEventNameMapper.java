/*
 * Translates IMA ad event type names, given as upper-case enum names, into the camelCase event
 * names sent to page JavaScript, returning null for any name not listed so the caller skips
 * dispatching it.
 */
package com.valsafen.android.internal.ima.bridge;

class AdEventNameMapper {

    /**
     * Matching is exact and case-sensitive: "PAUSED" yields "pause" but "paused" yields null. A
     * null argument throws NullPointerException, since switching on a String calls its hashCode.
     */
    public static String mapEventName(String eventTypeName){
        String mapped = null; // Returning null means the source event must not be mapped and dispatched to HTML JS
        switch (eventTypeName) {
            case "AD_BUFFERING":
                mapped = "adBuffering";
                break;
            case "AD_BREAK_READY":
                mapped = "adBreakReady";
                break;
            // AdManagerBridge passes this key itself to emit an extra adCanPlay event just before
            // each STARTED event.
            case "AD_CAN_PLAY":
                mapped = "adCanPlay";
                break;
            case "AD_PROGRESS":
                mapped = "adProgress";
                break;
            // Several names are shortened rather than converted, such as COMPLETED to "complete",
            // CLICKED to "click" and VOLUME_MUTED to "mute", so the output cannot be derived from
            // the input by a single rule.
            case "COMPLETED":
                mapped = "complete";
                break;
            case "DURATION_CHANGE":
                mapped = "durationChange";
                break;
            case "FIRST_QUARTILE":
                mapped = "firstQuartile";
                break;
            case "LOADED":
                mapped = "loaded";
                break;
            case "LOG":
                mapped = "log";
                break;
            case "MIDPOINT":
                mapped = "midpoint";
                break;
            case "PAUSED":
                mapped = "pause";
                break;
            case "RESUMED":
                mapped = "resume";
                break;
            case "STARTED":
                mapped = "start";
                break;
            case "THIRD_QUARTILE":
                mapped = "thirdQuartile";
                break;
            case "CLICKED":
                mapped = "click";
                break;
            case "SKIPPABLE_STATE_CHANGED":
                mapped = "skippableStateChanged";
                break;
            case "SKIPPED":
                mapped = "skip";
                break;
            case "VOLUME_CHANGED":
                mapped = "volumeChange";
                break;
            case "VOLUME_MUTED":
                mapped = "mute";
                break;
            case "CONTENT_RESUME_REQUESTED":
                mapped = "contentResumeRequested";
                break;
            case "CONTENT_PAUSE_REQUESTED":
                mapped = "contentPauseRequested";
                break;
            case "ALL_ADS_COMPLETED":
                mapped = "allAdsCompleted";
                break;
        }
        return mapped;
    }
}
