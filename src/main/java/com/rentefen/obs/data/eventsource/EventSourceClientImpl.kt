package com.rentefen.obs.data.eventsource

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h
import com.github.ajalt.timberkt.Timber
import com.launchdarkly.eventsource.j
import com.launchdarkly.eventsource.o
import com.launchdarkly.eventsource.p
import com.rentefen.obs.core.model.medalstable.MedalId
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.gateway.model.response.ResponseDef
import com.rentefen.obs.data.util.cache.TimedCache
import com.squareup.moshi.Moshi
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.v
import okhttp3.w

class EventSourceClientImpl(
    private val authInterceptor: w,
    private val serviceBaseUrl: String,
    private val appTokenHelper: AuthTokenManager,
    moshi: Moshi,
    private val scope: CoroutineScope,
    private val startMode: EventSource.StartMode
) : EventSource, h {
    private var eventSource: o? = null
    private val responseAdapter = EventSourceResponseJsonAdapter(moshi)
    private val listenersByType = mutableMapOf<Class<*>, MutableList<SseListener<*>>>()
    /**
     * Keeps message ids for 5 minutes (300000 ms) on the elapsedRealtime clock, so wall-clock
     * changes do not shorten or stretch the window.
     */
    private val recentMessageIds = TimedCache<String>(5.minutes.inWholeMilliseconds) {
        SystemClock.elapsedRealtime()
    }
    private var pendingConnect = false
    private var pendingDisconnectJob: Job? = null
    private var connected = false

    private var listener: EventSource.Listener? = null
    private var parentId: String? = null
    private var messageTypes: List<EventChangeType>? = null
    private var models: List<ResponseDef>? = null

    private val eventHandler = object : j {

        override fun b() {
            Timber.d { "Event source client opened" }
            connected = true
        }

        override fun d() {
            Timber.d { "Event source client closed" }
            connected = false
        }

        override fun c(id: String?, event: p?) {
            event?.a()?.let { data ->
                responseAdapter.fromJson(data)?.let { response ->

                    // Drop resent messages
                    response.cacheId?.let { cacheId ->
                        if (recentMessageIds.contains(cacheId)) {
                            Timber.d { "Ignoring resent message" }
                            // Returning here leaves the callback, so a repeated cacheId is neither
                            // dispatched nor re-added. Messages without a cacheId are never
                            // deduplicated.
                            return
                        } else {
                            recentMessageIds.add(cacheId)
                            recentMessageIds.prune()
                        }
                    }

                    // Dispatch after a random delay
                    runDelayed(Random.nextLong(500, 2000)) {
                        dispatchEvent(response)
                    }
                }
            }
        }

        override fun a(comment: String?) {
            // No-op
        }

        override fun e(e: Throwable?) {
            Timber.e { "error: $e" }
        }
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.a(this)
    }

    // Cancels a pending delayed disconnect and reconnects if that disconnect already happened
    override fun a(owner: LifecycleOwner) {
        // In manual start mode, lifecycle events never connect or disconnect.
        if (startMode != EventSource.StartMode.AUTO_START) return

        pendingDisconnectJob?.cancel()
        if (pendingConnect) {
            // The flag is set only after a delayed disconnect has really run, so resuming within
            // 15 minutes keeps the existing connection.
            pendingConnect = false
            connectIfAutoStart()
        }
    }

    override fun b(owner: LifecycleOwner) {
        // connect() returns early when a source already exists, so repeated starts do not open a
        // second stream.
        connectIfAutoStart()
    }

    // Disconnects after a delay while paused
    override fun c(owner: LifecycleOwner) {
        if (startMode != EventSource.StartMode.AUTO_START) return

        pendingDisconnectJob?.cancel()
        // 15 minutes is 900000 ms. Resuming cancels this job, so only a pause that lasts the full
        // delay disconnects.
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
        // These filters are read only when connect() builds the URL, so a change takes effect
        // after disconnect() and connect().
        this.parentId = parentId
        this.messageTypes = messageTypes
        this.models = models
    }

    override fun <T> subscribe(type: Class<T>, listener: SseListener<T>) {
        // Adding the same listener twice makes it receive each event twice.
        listenersByType.getOrPut(type) { mutableListOf() }.add(listener)
    }

    override fun setListener(listener: EventSource.Listener) {
        this.listener = listener
    }

    override fun connect() {

        if (eventSource != null) return

        // Without an app token, nothing is opened and no retry is scheduled.
        val url = Uri.parse(serviceBaseUrl + "notifications/content")
            .buildUpon()
            .appendQueryParameter(
                "app-token", appTokenHelper.token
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

        Timber.d {
            "Opening event source with url ${url.replace(Regex("app-token=[^&]*"), "app-token=***")}"
        }

        val source = o.b(
            eventHandler,
            v.l.f(url)
        )
            .n(30)
            .p {
                it.a(authInterceptor)
            }
            .o()
        // This is set before starting, so a repeated connect() returns early instead of opening
        // another source.
        eventSource = source

        source.v0()
    }

    override fun disconnect() {
        eventSource?.close()
        // Clearing the reference lets the next connect() rebuild the URL with the current token
        // and filters.
        eventSource = null
    }

    private fun dispatchEvent(response: EventSourceResponse) {
        Timber.d { "event data: $response" }

        val operation = EventChangeType.fromValue(response.eventType)
        val id = response.id
        val cacheId = response.cacheId

        // Unknown types are dropped. Each unchecked cast relies on subscribe() pairing Class<T>
        // with SseListener<T>.
        when (response.type) {
            "ScheduleSession" -> listenersByType[VideoSessionId::class.java]?.forEach { listener ->
                (listener as SseListener<VideoSessionId>).onEvent(
                    SseEvent(
                        resourceId = VideoSessionId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "TimelineMarker" -> listenersByType[TimelineMarkerId::class.java]?.forEach { listener ->
                (listener as SseListener<TimelineMarkerId>).onEvent(
                    SseEvent(
                        resourceId = TimelineMarkerId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "Medal" -> listenersByType[MedalId::class.java]?.forEach { listener ->
                (listener as SseListener<MedalId>).onEvent(
                    SseEvent(
                        resourceId = MedalId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }

            "ScheduleItem" -> listenersByType[ScheduleItemId::class.java]?.forEach { listener ->
                (listener as SseListener<ScheduleItemId>).onEvent(
                    SseEvent(
                        resourceId = ScheduleItemId(id),
                        changeType = operation,
                        cacheId = cacheId
                    )
                )
            }
        }
    }

    private fun runDelayed(delayMillis: Long, block: suspend () -> Unit): Job {
        // The returned Job lets callers cancel the block before the delay ends.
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
         * For example, PARENT_ID gives "filter[parentId]".
         */
        val queryKey: String
            get() = "filter[$value]"
    }
}
