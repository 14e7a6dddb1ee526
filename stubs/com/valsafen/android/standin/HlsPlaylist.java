// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): what the player
// reads from a source's HLS playlists. The source's playlist is fetched; a multivariant one gives
// the video qualities (#EXT-X-STREAM-INF: BANDWIDTH, RESOLUTION) and the audio renditions
// (#EXT-X-MEDIA TYPE=AUDIO: NAME, DEFAULT), and the media playlist of its first variant is fetched
// too. The media playlist gives the length (the sum of its #EXTINF segments), whether the stream is
// live (no #EXT-X-ENDLIST) and the program date-time of its first segment.
package com.valsafen.android.standin;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class HlsPlaylist {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    final List<VideoQuality> qualities = new ArrayList<>();
    /** The audio renditions' names, and the one to play unless another is chosen. */
    final List<String> audio = new ArrayList<>();
    String defaultAudio;
    double duration;
    boolean live = true;
    Date programDateTime;

    /** Throws when the address is not one a player can fetch, or its playlists can't be had. */
    static HlsPlaylist fetch(String src) throws IOException {
        HttpUrl url = src == null ? null : HttpUrl.parse(src);
        if (url == null) {
            throw new IOException("Not an address a player can fetch: " + src);
        }
        HlsPlaylist playlist = new HlsPlaylist();
        String text = get(url);
        HttpUrl media = playlist.readMultivariant(url, text);
        playlist.readMedia(media == null ? text : get(media));
        return playlist;
    }

    private static String get(HttpUrl url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful() || !body.startsWith("#EXTM3U")) {
                throw new IOException(url + ": " + response.code() + " is no playlist");
            }
            return body;
        }
    }

    /** Reads the variants and renditions; the first variant's address, or null for a media playlist. */
    private HttpUrl readMultivariant(HttpUrl url, String text) {
        HttpUrl first = null;
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> media = attributes(line);
                if ("AUDIO".equals(media.get("TYPE")) && media.get("NAME") != null) {
                    audio.add(media.get("NAME"));
                    if (defaultAudio == null || "YES".equals(media.get("DEFAULT"))) {
                        defaultAudio = media.get("NAME");
                    }
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF:") && i + 1 < lines.length) {
                Map<String, String> variant = attributes(line);
                String[] size = variant.getOrDefault("RESOLUTION", "0x0").split("x");
                String bandwidth = variant.getOrDefault("BANDWIDTH", String.valueOf(qualities.size()));
                qualities.add(new VideoQualityStandIn(bandwidth, "", Integer.parseInt(size[0]), Integer.parseInt(size[1])));
                if (first == null) {
                    first = url.resolve(lines[i + 1].trim());
                }
            }
        }
        return first;
    }

    private void readMedia(String text) {
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                duration += Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                live = false;
            } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:") && programDateTime == null) {
                programDateTime = Date.from(OffsetDateTime.parse(line.substring(25)).toInstant());
            }
        }
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        return attributes;
    }
}
