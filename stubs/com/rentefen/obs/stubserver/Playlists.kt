// Stand-in for the streams' CDN: the HLS playlists of each stream of the data, computed from its
// item. A stream's address (the "stream" of a Stream resource, a path on this server) answers a
// multivariant playlist: three qualities (#EXT-X-STREAM-INF with BANDWIDTH and RESOLUTION) and two
// audio renditions (#EXT-X-MEDIA with LANGUAGE and NAME: the session's commentaries, or English and
// ambient sound for an item without them). <address without .m3u8>/<rendition>.m3u8 answers that
// rendition's media playlist, whose segments add up to the item's length: a VOD's duration or a
// finished stream's start to end (both closed by #EXT-X-ENDLIST), or, for a live stream (a start in
// the past and no end), the segments done since its start, at most LIVE_WINDOW_SECS of them, with no
// end list. No segment is served: nothing decodes here.
package com.rentefen.obs.stubserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import java.time.Instant
import java.util.Locale

class Playlists(private val content: ContentStore, private val now: () -> Long = System::currentTimeMillis) {

    private class Rendition(val name: String, val language: String)

    /** The playlist at [path] (no leading slash), or null when no stream has it. */
    fun answer(path: String): MockResponse? {
        find("/$path")?.let { return playlist(multivariant(it, path.substringAfterLast('/').removeSuffix(".m3u8"))) }
        val stream = find("/" + path.substringBeforeLast('/') + ".m3u8") ?: return null
        val rendition = path.substringAfterLast('/').removeSuffix(".m3u8")
        if (rendition !in QUALITIES.map { it.first } + renditions(stream).map { "audio-" + it.language }) return null
        return media(stream, rendition)?.let(::playlist)
    }

    private fun find(address: String): JSONObject? = content.having("Stream", "stream", address).firstOrNull()

    /** The VOD or session whose stream this is. */
    private fun owner(stream: JSONObject): JSONObject? =
        listOf("Vod", "ScheduleSession").flatMap { content.having(it, "stream.id", stream.getString("id")) }.firstOrNull()

    private fun renditions(stream: JSONObject): List<Rendition> {
        val links = owner(stream)?.optJSONObject("relationships")?.optJSONObject("commentaries")?.optJSONArray("data")
        val commentaries = (0 until (links?.length() ?: 0))
            .mapNotNull { content.get("Commentary", links!!.getJSONObject(it).getString("id"))?.getJSONObject("attributes") }
            .sortedBy { it.optInt("sortOrder") }
            .map { Rendition(it.getString("name"), it.optString("language", "und")) }
        return commentaries.ifEmpty { listOf(Rendition("English", "en"), Rendition("Ambient", "zxx")) }
    }

    private fun multivariant(stream: JSONObject, name: String) = buildString {
        appendLine("#EXTM3U")
        appendLine("#EXT-X-VERSION:4")
        appendLine("#EXT-X-INDEPENDENT-SEGMENTS")
        renditions(stream).forEachIndexed { i, it ->
            appendLine("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"${it.language}\",NAME=\"${it.name}\"," +
                "DEFAULT=${if (i == 0) "YES" else "NO"},AUTOSELECT=YES,URI=\"$name/audio-${it.language}.m3u8\"")
        }
        QUALITIES.forEach { (quality, bandwidth, resolution) ->
            appendLine("#EXT-X-STREAM-INF:BANDWIDTH=$bandwidth,RESOLUTION=$resolution,AUDIO=\"audio\"")
            appendLine("$name/$quality.m3u8")
        }
    }

    /** Null for a stream that has not begun or whose length is not known. */
    private fun media(stream: JSONObject, rendition: String): String? {
        val attributes = stream.getJSONObject("attributes")
        val start = attributes.optString("start").takeIf { it.isNotEmpty() }?.let { Instant.parse(it).toEpochMilli() }
        val end = attributes.optString("end").takeIf { it.isNotEmpty() }?.let { Instant.parse(it).toEpochMilli() }
        val live = end == null && attributes.optString("streamType") != "vod"
        // A live stream has the whole segments since its start, at most a window of them; the others
        // are as long as the item, the last segment shorter.
        val (first, lengths) = when {
            live -> {
                val done = ((now() - (start ?: return null)) / 1000 / SEGMENT_SECS).toLong().takeIf { it > 0 } ?: return null
                val first = maxOf(0, done - (LIVE_WINDOW_SECS / SEGMENT_SECS).toLong())
                first to List((done - first).toInt()) { SEGMENT_SECS }
            }
            else -> {
                val length = if (start != null && end != null) (end - start) / 1000.0
                else owner(stream)?.getJSONObject("attributes")?.optDouble("duration")?.takeIf { it > 0 } ?: return null
                0L to List(Math.ceil(length / SEGMENT_SECS).toInt()) { minOf(SEGMENT_SECS, length - it * SEGMENT_SECS) }
            }
        }
        return buildString {
            appendLine("#EXTM3U")
            appendLine("#EXT-X-VERSION:4")
            appendLine("#EXT-X-TARGETDURATION:${SEGMENT_SECS.toInt()}")
            appendLine("#EXT-X-MEDIA-SEQUENCE:$first")
            if (!live) appendLine("#EXT-X-PLAYLIST-TYPE:VOD")
            start?.let { appendLine("#EXT-X-PROGRAM-DATE-TIME:" + Instant.ofEpochMilli(it + first * SEGMENT_SECS.toLong() * 1000)) }
            lengths.forEachIndexed { i, secs ->
                appendLine("#EXTINF:%.3f,".format(Locale.ROOT, secs))
                appendLine("$rendition/${first + i}.ts")
            }
            if (!live) appendLine("#EXT-X-ENDLIST")
        }
    }

    private fun playlist(body: String) = MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body)

    private companion object {
        const val SEGMENT_SECS = 6.0
        const val LIVE_WINDOW_SECS = 1800.0

        /** Rendition name, bandwidth and resolution of each quality. */
        val QUALITIES = listOf(
            Triple("1080p", 6_000_000, "1920x1080"),
            Triple("720p", 3_000_000, "1280x720"),
            Triple("360p", 800_000, "640x360"),
        )
    }
}
