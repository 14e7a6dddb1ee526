// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): a quality of
// a video track, as the host gives it.
package com.valsafen.android.standin;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public class VideoQualityStandIn implements VideoQuality {
    private final String id;
    private final String name;
    private final int width;
    private final int height;

    public VideoQualityStandIn(String id, String name, int width, int height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
