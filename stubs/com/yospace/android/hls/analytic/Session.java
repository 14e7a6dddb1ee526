// Stand-in for the Yospace ad service's session (not served by any registry, and an ad service is not
// rebuilt): it inserts no ads, so the stream plays as it is; clicks on ads are not reported anywhere.
package com.yospace.android.hls.analytic;

public class Session {
    public enum State {
        INITIALISED,
        NOT_INITIALISED
    }

    private final String playerUrl;

    public Session(String streamUrl) {
        this.playerUrl = streamUrl;
    }

    /** The stream with its ads stitched in: here the stream itself. */
    public String getPlayerUrl() {
        return playerUrl;
    }

    public void onLinearClickThrough() {
    }

    public void onNonlinearClickThrough(String clickThroughUrl) {
    }
}
