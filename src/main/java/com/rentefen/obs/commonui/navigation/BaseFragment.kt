/*
 * Gives screens a shared base that sets up view binding, the toolbar, pull-to-refresh, a loading
 * indicator, back navigation, window styling and analytics. In onViewCreated it finds the toolbar,
 * app bar and refresh views by id, schedules the window style, registers back handling and hands
 * the toolbar to the injected ToolbarHelper. In onResume it sends a screen event and starts a
 * repeating heartbeat. In onDestroyView it drops the view references and the offset listener, and
 * in onDestroy it cancels the coroutine scope. Subclasses change the behaviour by overriding the
 * open properties and add analytics values through putTrackingParam.
 */
package com.rentefen.obs.commonui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.commoncode.util.tracking.EventNames
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.SegmentProperty
import com.rentefen.obs.commoncode.util.tracking.SegmentTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenIdConstants
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout
import com.rentefen.obs.commonui.extensions.applyWindowStyle
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.ui.ScreenVisitTracker
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Passes provideBinding to ViewBindingFragment and is also a CoroutineScope that runs on the main
 * dispatcher under the fragment's own job.
 */
open class BaseFragment<T : ViewBinding>(
    provideBinding: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : ViewBindingFragment<T>(provideBinding), CoroutineScope {

    /**
     * Assigned in onViewCreated, so calling showLoading or hideLoading before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingHelper: LoadingHelper

    /**
     * Set in onCreate and not reset anywhere in this class.
     */
    var isCreated = false

    /**
     * Leaving this as EMPTY makes onResume return early, so no screen event and no heartbeat are
     * sent.
     */
    open val screenId: TrackedScreenId
        get() = TrackedScreenIdConstants.EMPTY

    /**
     * When true, onViewCreated neither applies the window style nor registers the back-press
     * callback.
     */
    open val setupSuppressed: Boolean
        get() = false

    open val screenName: String? = null

    /**
     * Controls both adding and removing appBarOffsetListener, so the two stay paired.
     */
    open val isToolbarEnabled: Boolean
        get() = true
    open val isInsetsEnabled: Boolean
        get() = true

    /**
     * Filled from R.id.swipeRefreshLayout in onViewCreated and set back to null in onDestroyView.
     */
    open var pullToRefreshLayout: SimplePullToRefreshLayout? = null

    var toolbar: Toolbar? = null

    open val menuActions: List<ToolbarOption> = listOf(ToolbarOption.NONE)

    open val toolbarTheme: ToolbarTheme = ToolbarTheme.DARK

    open val defaultWindowStyle: ToolbarStyle
        get() = ToolbarStyle.BASE

    open val windowStyle: ToolbarStyle = ToolbarStyle.BASE

    /**
     * Read fresh on every access and keyed by the concrete subclass's Class, so each screen type
     * has its own last-visited date.
     */
    val lastUpdateDate: Date
        get() = updateTracker.getLastVisited(this::class.java)

    /**
     * The when is exhaustive over ToolbarStyle; for example, WHITE waits 320 ms before styling,
     * while BASE and BLACK wait 32 ms.
     */
    val loadingDelay: Long
        get() = when (windowStyle) {
            ToolbarStyle.BASE, ToolbarStyle.BLACK -> 32L
            ToolbarStyle.WHITE -> 320L
        }

    /**
     * Null values are kept here but are dropped by sentTrackingParams before anything is sent.
     */
    private val trackingParams = mutableMapOf<String, String?>()

    /** The tracking params that have a value. */
    private val sentTrackingParams: Map<String, String>
        get() = trackingParams.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    /**
     * Parent of coroutineContext, so cancelling it in onDestroy stops every coroutine launched on
     * this fragment as a scope.
     */
    private val job = Job()

    /**
     * Holds the running heartbeat so that the next onResume can cancel it before starting a new
     * one.
     */
    private var heartbeatJob: Job? = null

    val toolbarController: ToolbarHelper by inject()

    val errorHandler: ErrorSnackbarHelper by inject()

    val updateTracker: ScreenVisitTracker by inject()

    /**
     * Lets pull-to-refresh take touch events only while the app bar offset is 0, that is, fully
     * expanded.
     */
    val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, i ->
        pullToRefreshLayout?.setShouldInterceptEvent(i == 0)
    }

    val tracker: TrackingListener by inject()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    private fun navigateUp() {
        Timber.d("Toolbar navigation onNavigateUp")
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        toolbarController.clear()
        toolbar = null
        pullToRefreshLayout?.stopRefreshing()
        pullToRefreshLayout = null
        if (isToolbarEnabled) {
            // Runs before super.onDestroyView, while view is still non-null, so the app bar can
            // still be found.
            view?.findViewById<AppBarLayout>(R.id.appbar)?.removeOnOffsetChangedListener(appBarOffsetListener)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (screenId == TrackedScreenIdConstants.EMPTY) {
            return
        }

        tracker.trackScreen(ScreenTrackingEvent(screenId = screenId, parameters = sentTrackingParams))

        // Sends a screen heartbeat every 30 seconds while the scope is active
        heartbeatJob?.cancel()
        // launchWhenResumed suspends the loop while the view is not resumed, so heartbeats pause
        // in the background.
        heartbeatJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The loop ends when the viewLifecycleOwner scope is cancelled or the next onResume
            // replaces it; the cancellable delay is where it stops.
            while (isActive) {
                delay(30000L)
                // sentTrackingParams is read again on each beat, so values put after onResume are
                // included in later heartbeats.
                tracker.trackSegmentEvent(
                    SegmentTrackingEvent(
                        EventNames.screenHeartbeat,
                        false,
                        mapOf(SegmentProperty.SCREEN_ID to screenId.value, SegmentProperty.PAGE_TYPE to screenId.value), // FIXME
                        sentTrackingParams
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!setupSuppressed) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // The window style is applied after a delay that depends on the style
                delay(loadingDelay)
                requireActivity().window.applyWindowStyle(defaultWindowStyle, windowStyle);
            }
        }

        if (!setupSuppressed) {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // When findNavController().navigateUp() returns false, the activity is finished
                    // instead.
                    if (!findNavController().navigateUp()) {
                        requireActivity().finish()
                    }
                }
            }
        }

        loadingHelper = LoadingHelper(childFragmentManager)

        toolbar = view.findViewById(R.id.toolbar)

        pullToRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        toolbar?.let {

            // The declared type is non-null, so any layout that has R.id.toolbar must also contain
            // R.id.appbar.
            val appbarLayout: AppBarLayout = view.findViewById(R.id.appbar)
            if (isToolbarEnabled) {
                appbarLayout.addOnOffsetChangedListener(appBarOffsetListener)
            }

            val dismissListener = ToolbarDismissListener { navigateUp() }
            // The dismiss listener routes toolbar dismissal to navigateUp on this fragment's
            // NavController.
            toolbarController.setupToolbar(it, toolbarTheme, menuActions, findNavController(), screenName, viewLifecycleOwner.lifecycleScope, dismissListener)
            toolbarController.setClickListener { kind -> onToolbarAction(kind) }
        }
        // Shows the stored date as soon as the refresh layout is found; recordUpdate refreshes it
        // later.
        updateLastUpdateDate()

    }

    private fun onToolbarAction(eventName: String) {
        // "profile" and "search" are sent with no extra params; any other action, such as "share",
        // also gets screen_id set to screenId.value.
        val userParams = if (eventName == "profile" || eventName == "search") {
            emptyArray<Pair<String, String>>()
        } else {
            arrayOf("screen_id" to screenId.value)
        }
        trackEvent(eventName, "widget_action_bar", *userParams)
    }

    protected open fun showError(error: DomainError) {
        pullToRefreshLayout?.stopRefreshing()
        // requireView throws if the view has already been destroyed.
        errorHandler.showErrorWithRetry(requireView(), error)
    }

    protected fun showLoading() {
        loadingHelper.showLoadingIndicator()
    }

    protected fun hideLoading() {
        loadingHelper.hideLoadingIndicator()
    }

    protected fun navigateTo(destination: String) {
        tracker.trackNavigation(destination)
    }

    protected fun trackPullToRefresh() {
        trackEvent("pull_to_refresh", "widget_pulltorefresh")
    }

    protected fun trackSearch(query: String, screenId: String) {
        tracker.trackSearch(query, screenId)
    }

    protected fun trackSharing(id: String, title: String? = null, externalId: String? = null, athlete: String? = null) {
        val userParams = mutableMapOf(SegmentProperty.CONTENT_ID to id)
        title?.let { userParams[SegmentProperty.SHARE_ITEM_TITLE] = it }
        externalId?.let { userParams[SegmentProperty.EXTERNAL_CONTENT_ID] = it }
        athlete?.let { userParams[SegmentProperty.ATHLETE] = it }
        tracker.trackSegmentEvent(SegmentTrackingEvent(EventNames.contentShared, true, userParams))
    }

    protected fun trackVideoSelect(
        videoPlayerArgs: VideoPlayerArgs,
        widgetName: String,
        destinationScreen: String
    ) {
        // Prefers the session id, then the VOD id; if both are null, an empty string is sent.
        val videoId = videoPlayerArgs.videoSessionId?.value ?: videoPlayerArgs.vodId?.value ?: ""

        tracker.trackWidgetEvent(
            WidgetTrackingEvent(
                screenId = screenId,
                parameters = mapOf(
                    "widget_id" to widgetName,
                    "event" to "select",
                    "video_id" to videoId,
                    "video_type" to (videoPlayerArgs.videoType?.name ?: "")
                )
            )
        )
        // The navigation event is sent after the widget event.
        navigateTo(destinationScreen)
    }

    protected fun trackEvent(event: String, widgetId: String, vararg additionalParams: Pair<String, String>) {
        val trackingMap = mutableMapOf(
            "widget_id" to widgetId,
            "event" to event
        )
        // Extra pairs are written in order over the base map, so a pair with key "widget_id" or
        // "event" replaces the base value.
        additionalParams.forEach { param ->
            trackingMap[param.first] = param.second
        }

        tracker.trackWidgetEvent(WidgetTrackingEvent(screenId, parameters = trackingMap))
    }

    protected fun updateLastUpdateDate() {
        pullToRefreshLayout?.setLastUpdateDate(lastUpdateDate)
    }

    protected fun recordUpdate() {
        // Stores the visit for this subclass first, so the following refresh of the label shows
        // the new date.
        updateTracker.markVisited(this::class.java)
        updateLastUpdateDate()
    }

    protected fun putTrackingParam(key: String, value: String?) {
        // Passing null keeps the key but leaves it out of the screen event and heartbeat params.
        trackingParams[key] = value
    }

    /** Sets the screen title explicitly. */
    protected fun setTitle(title: String) {
        toolbar?.let {
            // Does nothing when the layout has no toolbar.
            toolbarController.setPlainTitle(it, title)
        }
    }

    /** Sets the screen title explicitly. */
    protected fun setTitleRes(titleId: String) {
        toolbar?.let {
            // Hands the id to setTitleWithLanguage instead of using it as plain text, and does
            // nothing when there is no toolbar.
            toolbarController.setTitleWithLanguage(it, titleId)
        }
    }

}
