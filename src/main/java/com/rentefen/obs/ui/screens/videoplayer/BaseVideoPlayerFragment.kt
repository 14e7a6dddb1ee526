/*
 * Hosts the video player widget in an abstract fragment and switches its layout and system bars
 * between portrait (non-immersive) and any other orientation (immersive). onViewCreated calls
 * setupPlayer first, because setImmersionMode, reached through the initial onConfigurationChanged
 * call, already uses playerController. setupPlayer wires the controller's listeners back into the
 * fragment, so end, error, aspect ratio and visibility events arrive here. Subclasses implement
 * onPlayerSetup and drive playback through loadVideo and renderPlaybackState, and every failure
 * path ends in showError. immersiveMode and playbackAspectRatio hold the current layout state that
 * updateLayout reads.
 */
package com.rentefen.obs.ui.screens.videoplayer

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory
import com.rentefen.obs.commonui.extensions.availableWidth
import com.rentefen.obs.commonui.extensions.dpToPx
import com.rentefen.obs.commonui.extensions.hideView
import com.rentefen.obs.commonui.extensions.showView
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.videoplayer.VideoErrorParser
import com.rentefen.obs.databinding.FragmentVideoPlayerBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.login.LoginActivity
import com.rentefen.obs.util.sharing.SharingService
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videoplayer.controllers.AdCueController
import com.rentefen.obs.widget_videoplayer.controllers.AudioTrackManagerImpl
import com.rentefen.obs.widget_videoplayer.controllers.NoOpAdController
import com.rentefen.obs.widget_videoplayer.controllers.VideoPlayerController
import com.rentefen.obs.widget_videoplayer.controllers.VideoPlayerWidgetController
import com.rentefen.obs.widget_videoplayer.controllers.VideoTrackQualityController
import com.rentefen.obs.widget_videoplayer.ui.ImmersionMode
import com.rentefen.obs.widget_videoplayer.ui.VideoPlayerEndView
import com.rentefen.obs.widget_videoplayer.util.OrientationHelper
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import tv.obs.ovp.bei.R

@SuppressLint("SourceLockedOrientationActivity")
abstract class BaseVideoPlayerFragment :
    BaseFragment<FragmentVideoPlayerBinding>(
        VideoPlayerBindingInflater
    ) {

    val sharingService by inject<SharingService>()

    val trackingService: ConsentManager by inject()
    val videoPlayerRepository: VideoErrorParser by inject()
    val youboraPlugin: com.npaw.youbora.lib6.plugin.Plugin by inject()
    /**
     * Assigned only in setupPlayer, and every lifecycle method and listener here uses it, so
     * setupPlayer must run before any of them.
     */
    lateinit var playerController: VideoPlayerController
    /**
     * Assigned in onViewCreated after the initial configuration pass, so lockOrientation only
     * works once onViewCreated has finished.
     */
    lateinit var orientationHelper: OrientationHelper
    /**
     * Passed to setLogVideoEvents in setupPlayer.
     */
    val logTheoEnabled: Boolean by inject(named(Config.ENABLE_LOG_THEO.value))
    val showPlayAdButton: Boolean by inject(named(Config.SHOW_PLAY_AD_BUTTON.value))
    val logger: DiagnosticsLogger by inject()

    /**
     * Used only by the immersive control bar ratio: the default 16/9 becomes the string
     * "1.7777778:0.99".
     */
    private var playbackAspectRatio = 16f / 9
    /**
     * Mirrors the mode last passed to setImmersionMode, and refreshNonImmersiveLayout checks it.
     */
    var immersiveMode: ImmersionMode = ImmersionMode.NON_IMMERSIVE
        private set
    override val screenId = ScreenNames.videoPlayer

    /**
     * Re-applies the layout in whichever mode is current, so a new ratio takes effect at once.
     */
    fun setPlaybackAspectRatio(aspectRatio: Float) {
        playbackAspectRatio = aspectRatio
        updateLayout(immersiveMode)
    }

    /**
     * The field is stored first, so the calls that follow, and any listener they trigger, see the
     * new mode.
     */
    fun setImmersionMode(immersiveMode: ImmersionMode) {
        this.immersiveMode = immersiveMode
        binding.logoImage.setImmersiveMode(immersiveMode)
        playerController.setImmersiveMode(immersiveMode)
        applySystemUi(immersiveMode)
        updateLayout(immersiveMode)
    }

    /**
     * Called with the controller's isLandscape flag; it also records the matching Configuration
     * orientation in orientationHelper.lastOrientation. Without an activity nothing changes.
     */
    fun lockOrientation(isImmersive: Boolean) {
        activity?.let {
            it.requestedOrientation = if (isImmersive) {
                orientationHelper.lastOrientation = Configuration.ORIENTATION_LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                orientationHelper.lastOrientation = Configuration.ORIENTATION_PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * IMMERSIVE_STICKY lets swiped-in bars hide again on their own, and the non-immersive branch
     * clears all of these flags at once.
     */
    fun applySystemUi(immersiveMode: ImmersionMode) {
        when (immersiveMode) {
            ImmersionMode.IMMERSIVE -> {
                activity?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            ImmersionMode.NON_IMMERSIVE -> {
                activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    /**
     * Each branch clones the root's current constraints and changes only videoPlayer, controlBar
     * and logoImage, so every other constraint is kept.
     */
    fun updateLayout(immersiveMode: ImmersionMode) {
        when (immersiveMode) {
            ImmersionMode.IMMERSIVE -> {
                // The player stretches to the bottom of the screen
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.connect(R.id.videoPlayer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                constraintSet.constrainHeight(R.id.videoPlayer, ConstraintSet.MATCH_CONSTRAINT)
                // With the default ratio this gives the control bar the ratio "1.7777778:0.99".
                constraintSet.setDimensionRatio(binding.controlBar.id, "$playbackAspectRatio:0.99")
                val endMargin = resources.getDimension(R.dimen.videoPlayerRHBLogoEndMarginLand).toInt().dpToPx()
                val topMargin = resources.getDimension(R.dimen.videoPlayerRHBLogoTopMarginLand).toInt().dpToPx()
                constraintSet.setMargin(binding.logoImage.id, ConstraintSet.END, endMargin)
                constraintSet.setMargin(binding.logoImage.id, ConstraintSet.TOP, topMargin)
                constraintSet.applyTo(binding.root)
            }
            ImmersionMode.NON_IMMERSIVE -> {
                // The player height follows the view width and the player's aspect ratio
                val width = view?.availableWidth() ?: return
                // Uses the controller's ratio, not playbackAspectRatio: a width of 1080 at 16/9
                // gives 1080 / 1.7778 = 607.5, which toInt truncates to 607.
                val height = (width / playerController.getAspectRatio()).toInt()
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                // Drops the bottom link set in immersive mode, so the explicit height wins.
                constraintSet.clear(R.id.videoPlayer, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(R.id.videoPlayer, height)
                // Null removes the ratio that immersive mode set.
                constraintSet.setDimensionRatio(binding.controlBar.id, null)
                // ConstraintSet margins are in pixels, so these are a fixed 20 px.
                constraintSet.setMargin(binding.logoImage.id, ConstraintSet.END, 20)
                constraintSet.setMargin(binding.logoImage.id, ConstraintSet.TOP, 20)
                constraintSet.applyTo(binding.root)
            }
        }
    }

    override val defaultWindowStyle = ToolbarStyle.BLACK
    override val windowStyle = ToolbarStyle.WHITE

    /**
     * Hides the end view widget after the controller shows its end state, so only the error group
     * with the given text stays visible.
     */
    fun showError(contentParams: ContentParams = ContentParams("errors/generalError")) {
        playerController.hideLoading()
        playerController.showEndView()
        binding.errorMessage.setTextById(contentParams.id)
        binding.errorContainerGroup.showView()
        binding.videoPlayerEndView.hideView()
    }

    /**
     * Releases the web view, controller and orientation listener before super, then unlocks
     * rotation so the activity is not left in a locked orientation.
     */
    override fun onDestroyView() {
        binding.sportDataWebview.destroy()
        playerController.onDestroy()
        orientationHelper.disableListener()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        super.onDestroyView()
    }

    /**
     * A null state, or any state other than these three, does nothing.
     */
    fun renderPlaybackState(
        state: UiState<String>?,
        playVideo: (String) -> Unit
    ) {
        when (state) {
            is UiState.Loading -> {
                playerController.showLoading()
            }
            is UiState.Error -> {
                showError(state.error.displayContentParams)
                // Auth errors offer login in place of retry; every other error offers retry.
                if (state.error is DomainError.Unauthorized ||
                    state.error is DomainError.UserLoggedOut) {
                    binding.loginButton.showView()
                    binding.tryAgainButton.hideView()
                } else {
                    binding.loginButton.hideView()
                    binding.tryAgainButton.showView()
                }

            }
            is UiState.Loaded -> {
                // The loaded string is handed to the caller's playVideo callback.
                playVideo(state.data)
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // The controller pauses and resumes together with the fragment.
        playerController.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerController.onResume()
    }

    /**
     * Order matters: the controller must exist before the layout pass, and error views start
     * hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()

        hideErrorContainer()
        // Runs the configuration handler by hand so the first layout matches the current
        // orientation.
        onConfigurationChanged(resources.configuration)

        // The helper calls this requester when rotation should be freed.
        orientationHelper = OrientationHelper(requireActivity()).also { orientationHelper ->
            orientationHelper.setFreeOrientationRequester {
                // Hand rotation back to the sensor when system auto-rotate is on
                if (context != null && Settings.System.getInt(requireContext().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                }
            }
        }

        // Opens login and records the tap as a widget gesture.
        binding.loginButton.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            playerController.trackWidgetGesture("login")
        }
    }

    /**
     * Only portrait is non-immersive; landscape and any other value turn immersive.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setImmersionMode(if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) ImmersionMode.NON_IMMERSIVE else ImmersionMode.IMMERSIVE)
    }

    fun hideErrorContainer() {
        binding.errorContainerGroup.hideView()
    }

    /**
     * Builds the controller over the bound views and registers every callback before the track, ad
     * and plugin setup.
     */
    fun setupPlayer() {
        val valsaFenView = binding.videoPlayer
        playerController = VideoPlayerWidgetController(
            binding.videoPlayer,
            binding.controlBar,
            binding.videoPlayerProgress,
            binding.videoPlayerOverlay,
            binding.videoPlayerCloseButtonAlt,
            binding.videoPlayerEndView,
            tracker,
            screenId
        )

        // Reaching the end of playback finishes the host activity.
        playerController.setEndListener { closeScreen() }
        playerController.addVisibilityListener { isLandscape -> lockOrientation(isLandscape) }
        // Each callback checks isBindingAvailable, so an event that arrives after the view is gone
        // does not touch the binding.
        playerController.addActionCallback {
            if (isBindingAvailable) {
                showError()
            }
        }
        // A player error code is parsed into a DomainError, shown, reported to Youbora, and then
        // playback stops.
        playerController.addErrorListener { errorCode ->
            if (isBindingAvailable) {
                val error = videoPlayerRepository.parseError(errorCode)!!
                showError(error.displayContentParams)
                reportErrorToYoubora(error)
                playerController.stop()
            }
        }
        playerController.addAspectRatioListener { aspectRatio ->
            if (isBindingAvailable) {
                // Runs the layout again in the current mode with the new ratio.
                setPlaybackAspectRatio(aspectRatio = aspectRatio)
                // When in non-immersive mode, refresh layout to fit the current aspect ratio
                refreshNonImmersiveLayout()
            }
        }
        // Hands control to the subclass once the player reports it is ready.
        playerController.addReadyCallback { onPlayerSetup() }

        // The same player instance backs the video track, audio track and ad controllers.
        val player = valsaFenView.player
        playerController.setVideoTrackController(VideoTrackQualityController(player))
        playerController.setAudioTrackController(AudioTrackManagerImpl(player))
        // Ad cues are attached only when the ads category is enabled; otherwise a no-op controller
        // is used.
        if (trackingService.isEnabled(TrackingCategory.ADS)) {
            playerController.setAdController(AdCueController(player))
        } else {
            playerController.setAdController(NoOpAdController)
        }
        playerController.setLogVideoEvents(logTheoEnabled)
        // The ad debug button is always disabled
        playerController.setShowAdDebugButton(showPlayAdButton && false)
        playerController.setAutoPlay(true)
        playerController.setYouboraPlugin(youboraPlugin)
    }

    /**
     * Replay resets the player through the controller.
     */
    fun showEndView(title: String?, content: String?) {
        binding.videoPlayerEndView.bind(content, title)
        binding.videoPlayerEndView.setListener(object : VideoPlayerEndView.Listener {
            override fun onReplayClicked() {
                playerController.resetPlayer()
            }
        })
    }

    fun setPlayerEventHandler(handler: () -> Unit) {
        // Does nothing when the fragment has no view or the layout has no share button.
        view?.findViewById<View>(R.id.videoShareButton)?.setOnClickListener { handler() }
    }

    /**
     * Open so subclasses can start the actual load after this reset; each call replaces the retry
     * listener, so retry always reloads the latest args.
     */
    open fun loadVideo(args: VideoPlayerArgs) {
        hideErrorContainer()
        playerController.seekToStart()
        playerController.showLoading()
        binding.tryAgainButton.setOnClickListener {
            loadVideo(args)
            playerController.trackWidgetGesture("retry")
        }
    }

    fun closeScreen() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    /**
     * Any exception from the plugin call is caught and logged, so reporting can never interrupt
     * the error display.
     */
    fun reportErrorToYoubora(error: DomainError) {
        youboraPlugin.apply {
            try {
                val adapter = this.adapter
                com.npaw.youbora.lib6.adapter.b.j(adapter, error.displayContentParams.id)
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }

    /**
     * Redoes the layout only in non-immersive mode, where the height depends on the width and the
     * player's ratio.
     */
    fun refreshNonImmersiveLayout() {
        if (immersiveMode == ImmersionMode.NON_IMMERSIVE) {
            updateLayout(ImmersionMode.NON_IMMERSIVE)
        }
    }

    /**
     * Called from the controller's ready callback set up in setupPlayer.
     */
    abstract fun onPlayerSetup()
}
