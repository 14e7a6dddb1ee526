// Stand-in for the notification service's server-sent events: a GET with a valid app-token opens a
// stream (filter[models], filter[messageTypes], filter[parentId] choose its events); a POST of a
// JSON:API resource stores it in the content and sends {type, id, eventType, cacheId} ("created"
// or "updated") to every open stream it passes.
package com.rentefen.obs.stubserver

import okhttp3.HttpUrl
import okhttp3.internal.http2.Http2Stream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.internal.duplex.DuplexResponseBody
import okio.buffer
import org.json.JSONObject
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class EventStream(private val content: ContentStore) {

    private class Subscriber(url: HttpUrl) {
        val models = url.queryParameter("filter[models]")?.split(',')
        val messageTypes = url.queryParameter("filter[messageTypes]")?.split(',')
        val parentId = url.queryParameter("filter[parentId]")
        val queue = LinkedBlockingQueue<String>()
    }

    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    /** The number of open streams. */
    val size: Int get() = subscribers.size

    /** An open stream: events are written as they are posted, a comment every 15 s keeps it alive. */
    fun subscribe(url: HttpUrl): MockResponse {
        val subscriber = Subscriber(url)
        return MockResponse().removeHeader("Content-Length").setHeader("Content-Type", "text/event-stream")
            .setBody(object : DuplexResponseBody {
            override fun onRequest(request: RecordedRequest, http2Stream: Http2Stream) {
                subscribers += subscriber
                try {
                    http2Stream.getSink().buffer().use { sink ->
                        sink.writeUtf8(": open\n\n").flush()
                        while (true) {
                            val event = subscriber.queue.poll(15, TimeUnit.SECONDS)
                            if (event == CLOSE) break
                            sink.writeUtf8(event ?: ": keep-alive\n\n").flush()
                        }
                    }
                } catch (closed: IOException) {
                } finally {
                    subscribers -= subscriber
                }
            }
        })
    }

    /** Stores the posted resource and sends its event to the streams it passes. */
    fun post(body: String): MockResponse {
        val resource = JSONObject(body).getJSONObject("data")
        val eventType = if (content.put(resource)) "created" else "updated"
        val type = resource.getString("type")
        val id = resource.getString("id")
        val event = JSONObject().put("type", type).put("id", id).put("eventType", eventType)
            .put("cacheId", UUID.randomUUID().toString())
        val receivers = subscribers.filter { s ->
            s.models?.contains(type) != false && s.messageTypes?.contains(eventType) != false &&
                (s.parentId == null || s.parentId == id || relates(content.get(type, id)!!, s.parentId))
        }
        receivers.forEach { it.queue += "event: message\nid: ${event.getString("cacheId")}\ndata: $event\n\n" }
        return MockResponse().setResponseCode(202).setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("event", event).put("receivers", receivers.size).toString())
    }

    private fun relates(resource: JSONObject, id: String): Boolean =
        resource.optJSONObject("relationships")?.toString()?.contains("\"id\":\"$id\"") == true

    fun close() = subscribers.forEach { it.queue += CLOSE }

    private companion object {
        const val CLOSE = "close"
    }
}
