/*
 * Provides an abstract full-screen DialogFragment that inflates its layout through a supplied
 * ViewBinding factory. It configures theme, window, system bars, toolbar and pull-to-refresh from
 * overridable properties. The theme is set in onCreate, the binding is built in onCreateView, and
 * bars, toolbar and loading helper are wired in onViewCreated. The window is sized in onStart, and
 * binding, toolbar and refresh layout are cleared in onDestroyView. Screen views, toolbar clicks,
 * pull-to-refresh and video selections go to the injected TrackingListener under
 * trackingScreenName.
 */
package com.rentefen.obs.commonui.navigation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout
import com.rentefen.obs.commonui.extensions.applyBarStyles
import com.rentefen.obs.commonui.extensions.prepareContentView
import com.rentefen.obs.commonui.extensions.setDarkNavigationBar
import com.rentefen.obs.commonui.extensions.setDarkStatusBar
import com.rentefen.obs.commonui.extensions.setLightNavigationBar
import com.rentefen.obs.commonui.extensions.setLightStatusBar
import com.rentefen.obs.commonui.extensions.styleToolbar
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import org.koin.android.ext.android.inject

abstract class BaseBindingFragment<T : ViewBinding>(private val provideBinding: (LayoutInflater, ViewGroup?, Boolean) -> T) : DialogFragment() {

    private val toolbarController: ToolbarHelper by inject()
    private val navigationHelper: ErrorSnackbarHelper by inject()
    protected val tracker: TrackingListener by inject()
    private var binding: T? = null

    fun requireBinding(): T {
        return binding ?: throw RuntimeException("Binding is only available between onCreateView and onDestroyView")
    }

    /**
     * The open properties below are read during onCreate and onViewCreated, so an override only
     * takes effect if it is set before those callbacks.
     */
    protected open val toolbarItems: List<ToolbarOption> = listOf(ToolbarOption.NONE)
    protected open val contentTheme = ToolbarTheme.DARK
    protected open val navigationBarTheme = NavigationBarTheme.DARK
    protected open val toolbarStyle = ToolbarStyle.BASE
    protected open val windowStyle = toolbarStyle
    protected open val statusBarTheme: StatusBarTheme = StatusBarTheme.DARK
    protected open val windowAnimationRes = R.style.DialogWindowAnimation
    protected open val navigateUpInclusive = true
    protected open var alternativeContentView: Int? = null
    /**
     * When set, the toolbar's dismiss action pops the nav back stack to this destination instead
     * of dismissing the dialog.
     */
    protected open var navigationDestinationId: Int? = null
    protected abstract val trackingScreenName: TrackedScreenId
    protected open var screenName: String? = null
    protected open var refreshMinutes = 0
    protected open var refreshLayout: SimplePullToRefreshLayout? = null
    private var toolbar: Toolbar? = null
    /**
     * Created at the end of onViewCreated, so calling showLoading or hideLoading before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingHelper: LoadingHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is built, so the theme is picked here rather
        // than in onCreateView.
        when (contentTheme) {
            ToolbarTheme.DARK -> setStyle(STYLE_NORMAL, R.style.DialogTheme_Dark)
            ToolbarTheme.LIGHT -> setStyle(STYLE_NORMAL, R.style.DialogTheme_Light)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = provideBinding.invoke(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references lets the destroyed view hierarchy be freed while the
        // fragment instance lives on, for example on the back stack.
        binding = null
        toolbar = null
        refreshLayout = null
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(ScreenTrackingEvent(trackingScreenName))
    }

    override fun onStart() {
        super.onStart()

        // dialog is null when the fragment is not shown as a dialog, and window sizing and
        // animation are then skipped.
        val window = dialog?.window ?: return
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setWindowAnimations(windowAnimationRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (alternativeContentView == null) {
            prepareContentView(view)
        } else {
            prepareContentView(view.findViewById<View>(alternativeContentView!!))
        }
        (dialog?.window?.decorView)?.let { decorView: View ->
            when (statusBarTheme) {
                StatusBarTheme.DARK -> {
                    setDarkStatusBar(decorView)
                }
                StatusBarTheme.LIGHT -> {
                    setLightStatusBar(decorView)
                }
            }
            // Navigation bar styling is applied only on API 26 and later; older devices keep the
            // system default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when (navigationBarTheme) {
                    NavigationBarTheme.DARK -> {
                        setDarkNavigationBar(decorView)
                    }
                    NavigationBarTheme.LIGHT -> {
                        setLightNavigationBar(decorView)
                    }
                }
            }
        }

        // toolbarStyle and windowStyle are passed separately, so they can differ when a subclass
        // overrides windowStyle.
        dialog?.window?.let { window ->
            window.applyBarStyles(toolbarStyle, windowStyle)
        }

        // This is null when the layout has no swipeRefreshLayout, and every later use goes through
        // a safe call.
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // Example: with refreshMinutes 5, the text id receives the pair minutes to "5".
        view.findViewById<MultiLanguageTextView>(R.id.tvRefreshUpdatedTime)?.setTextById(
            "general/refreshUpdatedTime",
            "minutes" to refreshMinutes.toString()
        )

        toolbar = view.findViewById(R.id.toolbar)

        // Toolbar wiring runs only when the layout contains R.id.toolbar. Such a layout also needs
        // an AppBarLayout with id appbar, because that lookup is used without a null check.
        toolbar?.let { t ->
            // Pull-to-refresh only intercepts touches while the app bar is fully expanded
            view.findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                refreshLayout?.shouldInterceptEvent = (verticalOffset == 0)
            })
            styleToolbar(t)
            // popBackStack returns a non-null Boolean, so dismiss() runs only when
            // navigationDestinationId is null.
            val dismissListener = ToolbarDismissListener {
                navigationDestinationId?.let { destinationId ->
                    findNavController().popBackStack(destinationId, navigateUpInclusive)
                } ?: dismiss()
            }
            // The view lifecycle scope ties toolbar coroutines to this view, so they are cancelled
            // when the view is destroyed.
            toolbarController.setupToolbar(
                t, contentTheme, toolbarItems, findNavController(), screenName,
                viewLifecycleOwner.lifecycleScope, dismissListener
            )
            // Each toolbar item click is logged as an event named by the item, under widget id
            // widget_action_bar.
            toolbarController.setClickListener { item ->
                trackEvent(item, "widget_action_bar")
            }
        }
        loadingHelper = LoadingHelper(childFragmentManager)
    }

    protected fun hideLoading() {
        loadingHelper.hideLoadingIndicator()
    }

    protected fun showLoading() {
        loadingHelper.showLoadingIndicator()
    }

    protected fun setToolbarTitle(title: String) {
        toolbar?.let {
            toolbarController.setPlainTitle(it, title)
        }
    }

    protected fun showError(error: DomainError) {
        // Stops any running refresh animation before the error appears; requireView throws if the
        // fragment has no view.
        refreshLayout?.stopRefreshing()
        navigationHelper.showErrorWithRetry(requireView(), error)
    }

    protected fun trackPullToRefresh() {
        trackEvent("pull_to_refresh", "widget_pulltorefresh")
    }

    protected fun trackVideoSelected(videoPlayerArgs: VideoPlayerArgs, widgetName: String, destinationScreen: String) {
        // video_id prefers the session id, then falls back to vodId, then to an empty string;
        // video_type is the enum name or empty.
        val widgetEventProperties = mapOf(
            "widget_id" to widgetName,
            "event" to "select",
            "video_id" to (videoPlayerArgs.videoSessionId?.value ?: videoPlayerArgs.vodId?.value ?: ""),
            "video_type" to (videoPlayerArgs.videoType?.name ?: "")
        )
        tracker.trackWidgetEvent(WidgetTrackingEvent(trackingScreenName, widgetEventProperties))
        tracker.trackNavigation(destinationScreen)
    }

    protected fun trackEvent(event: String, widgetId: String, vararg additionalParams: Pair<String, String>) {
        val widgetEventProperties = mutableMapOf(
            "widget_id" to widgetId,
            "event" to event,
        )
        // These are added after the base keys, so an extra pair keyed widget_id or event replaces
        // that value.
        widgetEventProperties.putAll(additionalParams)

        tracker.trackWidgetEvent(WidgetTrackingEvent(trackingScreenName, widgetEventProperties))
    }
}
