/*
 * Opens a server-sent-events stream to the notifications endpoint and hands each decoded message
 * to listeners registered for a matching id class. A message goes from eventHandler.onMessage
 * through a five-minute duplicate check on cacheId, then waits a random delay, then reaches
 * dispatchEvent. In AUTO_START mode, the lifecycle callbacks connect the stream and schedule a
 * delayed disconnect, and they share pendingConnect and pendingDisconnectJob. The URL is built
 * only when connect opens a stream, so filterBy must be called before connect to take effect.
 */
package com.rentefen.obs.data.eventsource

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.github.ajalt.timberkt.Timber
import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.MessageEvent
import com.rentefen.obs.core.model.medalstable.MedalId
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.gateway.model.response.ResponseDef
import com.rentefen.obs.data.util.cache.TimedCache
import com.squareup.moshi.Moshi
import java.time.Duration
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

class EventSourceClientImpl(
    private val authInterceptor: Interceptor,
    private val serviceBaseUrl: String,
    private val appTokenHelper: AuthTokenManager,
    moshi: Moshi,
    private val scope: CoroutineScope,
    private val startMode: EventSource.StartMode
) : EventSource, DefaultLifecycleObserver {
    /**
     * Non-null from connect until disconnect, and connect returns early while it is set, so new
     * filters only apply after a disconnect.
     */
    private var eventSource: com.launchdarkly.eventsource.EventSource? = null
    private val responseAdapter = EventSourceResponseJsonAdapter(moshi)
    /**
     * Keyed by the Class passed to subscribe, and dispatchEvent looks listeners up by id class, so
     * listeners under any other key are never called.
     */
    private val listenersByType = mutableMapOf<Class<*>, MutableList<SseListener<*>>>()
    /**
     * Remembers cacheIds for five minutes of elapsedRealtime, which keeps counting during deep
     * sleep and ignores wall-clock changes.
     */
    private val recentMessageIds = TimedCache<String>(5.minutes.inWholeMilliseconds) {
        SystemClock.elapsedRealtime()
    }
    /**
     * Set only once the delayed disconnect from onPause has actually run, so onResume knows a
     * reconnect is needed.
     */
    private var pendingConnect = false
    private var pendingDisconnectJob: Job? = null
    private var connected = false

    private var listener: EventSource.Listener? = null
    private var parentId: String? = null
    private var messageTypes: List<EventChangeType>? = null
    private var models: List<ResponseDef>? = null

    private val eventHandler = object : EventHandler {

        override fun onOpen() {
            Timber.d { "Event source client opened" }
            connected = true
        }

        override fun onClosed() {
            Timber.d { "Event source client closed" }
            connected = false
        }

        override fun onMessage(id: String?, event: MessageEvent?) {
            // A null event, null data or JSON the adapter turns into null is dropped without
            // logging, and a response without cacheId skips the duplicate check.
            event?.data?.let { data ->
                responseAdapter.fromJson(data)?.let { response ->

                    // Drop resent messages
                    response.cacheId?.let { cacheId ->
                        if (recentMessageIds.contains(cacheId)) {
                            Timber.d { "Ignoring resent message" }
                            // Returns from onMessage only, so a cacheId seen within the last five
                            // minutes is never dispatched again.
                            return
                        } else {
                            recentMessageIds.add(cacheId)
                            recentMessageIds.prune()
                        }
                    }

                    // Dispatch after a random delay
                    runDelayed(Random.nextLong(500, 2000)) {
                        // Each message gets its own coroutine delayed 500 to 1999 ms, because the
                        // upper bound of nextLong is exclusive, so two messages can reach
                        // listeners in a different order than they arrived.
                        dispatchEvent(response)
                    }
                }
            }
        }

        override fun onComment(comment: String?) {
            // No-op
        }

        override fun onError(e: Throwable?) {
            Timber.e { "error: $e" }
        }
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    // Cancels a pending delayed disconnect and reconnects if that disconnect already happened
    override fun onResume(owner: LifecycleOwner) {
        // Only AUTO_START clients react to the lifecycle, and in other modes the caller drives
        // connect and disconnect.
        if (startMode != EventSource.StartMode.AUTO_START) return

        // A resume within 15 minutes of a pause cancels the scheduled disconnect, so the stream
        // stays open.
        pendingDisconnectJob?.cancel()
        if (pendingConnect) {
            pendingConnect = false
            connectIfAutoStart()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // connect returns early while a stream exists, so calling it on every start does not open
        // a second connection.
        connectIfAutoStart()
    }

    // Disconnects after a delay while paused
    override fun onPause(owner: LifecycleOwner) {
        if (startMode != EventSource.StartMode.AUTO_START) return

        pendingDisconnectJob?.cancel()
        // Example: a pause at t=0 schedules disconnect at t=15 min, and a resume at t=10 min
        // cancels it, while a resume at t=20 min finds pendingConnect set and reconnects.
        pendingDisconnectJob = runDelayed(15.minutes.inWholeMilliseconds) {
            disconnect()
            pendingConnect = true
            pendingDisconnectJob = null
            listener?.onDisconnected()
        }
    }

    override fun filterBy(
        parentId: String?,
        messageTypes: List<EventChangeType>?,
        models: List<ResponseDef>?
    ) {
        this.parentId = parentId
        this.messageTypes = messageTypes
        this.models = models
    }

    override fun <T> subscribe(type: Class<T>, listener: SseListener<T>) {
        // The same listener subscribed twice is kept twice and is called twice for each event.
        listenersByType.getOrPut(type) { mutableListOf() }.add(listener)
    }

    override fun setListener(listener: EventSource.Listener) {
        this.listener = listener
    }

    override fun connect() {

        if (eventSource != null) return

        // serviceBaseUrl is joined by plain concatenation, so it has to end with a slash, and if
        // no app token is available connect returns without opening anything.
        val url = Uri.parse(serviceBaseUrl + "notifications/content")
            .buildUpon()
            .appendQueryParameter(
                "app-token", appTokenHelper.getToken()
                    ?: return
            )
            .apply {
                parentId?.let {
                    appendQueryParameter(
                        QueryParam.PARENT_ID.queryKey,
                        it
                    )
                }
                messageTypes?.let { types ->
                    if (types.isNotEmpty()) {
                        appendQueryParameter(
                            QueryParam.MESSAGE_TYPES.queryKey,
                            types.joinToString(",") { it.value }
                        )
                    }
                }
                models?.let { models ->
                    if (models.isNotEmpty()) {
                        appendQueryParameter(
                            QueryParam.MODELS.queryKey,
                            models.joinToString(",") { it.type }
                        )
                    }
                }
            }
            .build()
            .toString()

        // The token is masked before the URL is logged.
        Timber.d {
            "Opening event source with url ${url.replace(Regex("app-token=[^&]*"), "app-token=***")}"
        }

        val source = com.launchdarkly.eventsource.EventSource.Builder(
            eventHandler,
            url.toHttpUrl()
        )
            .reconnectTime(Duration.ofSeconds(30))
            .clientBuilderActions {
                // Added to the library's OkHttp client, so every request of the stream goes
                // through it.
                it.addInterceptor(authInterceptor)
            }
            .build()
        // Assigned before start so that a second connect made during startup hits the early
        // return.
        eventSource = source

        source.start()
    }

    override fun disconnect() {
        // Clearing the field lets the next connect rebuild the URL with the current filters.
        eventSource?.close()
        eventSource = null
    }

    private fun dispatchEvent(response: EventSourceResponse) {
        Timber.d { "event data: $response" }

        val operation = EventChangeType.fromValue(response.eventType)
        val id = response.id
        val cacheId = response.cacheId

        // The string type selects the id class, for example "Medal" wraps id in MedalId, and any
        // unlisted type is dropped.
        when (response.type) {
            "ScheduleSession" -> listenersByType[VideoSessionId::class.java]?.forEach { listener ->
                (listener as SseListener<VideoSessionId>).onEvent(
                    SseEvent(
                        id = VideoSessionId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "TimelineMarker" -> listenersByType[TimelineMarkerId::class.java]?.forEach { listener ->
                (listener as SseListener<TimelineMarkerId>).onEvent(
                    SseEvent(
                        id = TimelineMarkerId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "Medal" -> listenersByType[MedalId::class.java]?.forEach { listener ->
                (listener as SseListener<MedalId>).onEvent(
                    SseEvent(
                        id = MedalId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "ScheduleItem" -> listenersByType[ScheduleItemId::class.java]?.forEach { listener ->
                (listener as SseListener<ScheduleItemId>).onEvent(
                    SseEvent(
                        id = ScheduleItemId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }
        }
    }

    /**
     * Runs on the injected scope, and the returned Job lets onPause cancel the pending disconnect.
     */
    private fun runDelayed(delayMillis: Long, block: suspend () -> Unit): Job {
        return scope.launch {
            delay(delayMillis)
            if (isActive) {
                block()
            }
        }
    }

    private fun connectIfAutoStart() {
        if (startMode == EventSource.StartMode.AUTO_START) {
            connect()
        }
    }

    enum class QueryParam(val value: String) {
        MESSAGE_TYPES("messageTypes"),
        PARENT_ID("parentId"),
        MODELS("models");

        /**
         * For example, MODELS gives "filter[models]".
         */
        val queryKey: String
            get() = "filter[$value]"
    }
}
