/*
 * Wraps a ValsaFenView as a PlayerStatus, turning the player's playback, ad and cast events into
 * callbacks for one registered listener of each kind. It also keeps derived values: aspect ratio,
 * seekable end, last play time and a pending cast handoff. loadSource builds the source, with a
 * poster and an optional IMA preroll, then calls syncCastPlayback. That call consumes any handoff
 * recorded by onCastStateChanged and resumes from the recorded time. seekTo only stores a time,
 * applied once the player reports HAVE_ENOUGH_DATA, and stop leaves a flag that later time updates
 * and ad errors honour until play or loadSource clears it.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import com.rentefen.obs.commonui.extensions.viewWidth
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.npaw.youbora.lib6.plugin.Plugin
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.GoogleApiAvailability
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlaybackEventListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlayerState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.SeekListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.SeekState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.SeekStateListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.StateListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.TransitionEvent
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.TransitionListener
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdBeginEvent
import com.valsafen.android.api.event.ads.AdEndEvent
import com.valsafen.android.api.event.ads.AdErrorEvent
import com.valsafen.android.api.event.ads.AdsEventTypes
import com.valsafen.android.api.event.chromecast.CastErrorEvent
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes
import com.valsafen.android.api.event.player.CanPlayEvent
import com.valsafen.android.api.event.player.DurationChangeEvent
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.LoadedDataEvent
import com.valsafen.android.api.event.player.PauseEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.PlayingEvent
import com.valsafen.android.api.event.player.ReadyStateChangeEvent
import com.valsafen.android.api.event.player.SeekedEvent
import com.valsafen.android.api.event.player.SeekingEvent
import com.valsafen.android.api.event.player.TimeUpdateEvent
import com.valsafen.android.api.event.player.WaitingEvent
import com.valsafen.android.api.player.PreloadType
import com.valsafen.android.api.player.ReadyState
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription
import timber.log.Timber

class TheoVideoPlayerImpl(context: Context, attributeSet: AttributeSet) :
  ValsaFenView(context, attributeSet), PlayerStatus {

  private var actionCallback: ActionCallback? = null
    set(listener) {
      field = listener
    }

  private var errorListener: ErrorListener? = null

  private var aspectRatioListener: FloatCallback? = null

  /**
   * Set by stop and cleared by play and loadSource; while true, every time update and ad error
   * stops the player again.
   */
  private var stopRequested = false

  /**
   * Null until the first call to updatePlayerState; afterwards holds the last state also sent to
   * stateListener.
   */
  var status: PlayerState? = null

  private var adConfig: VideoAdConfig? = null

  /**
   * Updated on every time update and used as the resume position when a cast handoff is recorded.
   */
  private var lastPlayTime = 0.0
  /**
   * Becomes true only when a seekable range arrives after the start time was applied, so SEEKABLE
   * can repeat until then.
   */
  private var seekableNotified = false
  private var videoSizeKnown = false
  /**
   * False between setStartTime and applyStartTime; the start time is applied at most once per
   * seekTo.
   */
  private var startTimeApplied = false
  private var startTime: Double? = null
  private var isAdPlaying = false

  private var pendingCast: CastFlow? = null
  /**
   * Null until the first cast state callback, so the first report of 1 or 2 is never treated as a
   * disconnect.
   */
  private var lastCastState: Int? = null

  /**
   * Kept in fields so onDestroy can pass the same instances to removeEventListener.
   */
  private val timeUpdateListener = EventListener<TimeUpdateEvent> { onTimeUpdate(it) }
  private val durationChangeListener = EventListener<DurationChangeEvent> { onDurationChange(it) }
  private val castStateListener = CastStateListener { onCastStateChanged(it) }

  private var positionListener: LongCallback? = null

  private var seekStateListener: SeekStateListener? = null
    set(listener) {
      field = listener
    }

  private var stateListener: StateListener? = null
    set(listener) {
      field = listener
    }

  private var transitionListener: TransitionListener? = null
    set(listener) {
      field = listener
    }

  override var autoPlay = false

  override val videoAspectRatio get() = aspectRatio
  /**
   * Stays at 16:9 until requestVideoWidth measures the video, for example 1280 by 720 gives
   * 1.7778.
   */
  private var aspectRatio: Float = 16f / 9f
  /**
   * NaN until requestSeekable gets a non-empty range, so duration reads NaN before that.
   */
  private var timeRangeEnd = Double.NaN
  override val duration get() = timeRangeEnd

  override fun isPlaying(): Boolean = runWithPlayServices {
    CastContext.getSharedInstance(this@TheoVideoPlayerImpl.context).castState == 4
  } ?: false

  override fun addReadyCallback(listener: Notifier) {
    readyCallback = listener
  }

  override fun setCurrentTime(time: Double) {
    player.setCurrentTime(time)
  }

  override var shouldLogVideoEvents = false
    set(value) {
      field = value
      if (value) {
        startVideoEventLogging()
      }
    }

  override fun setAdConfig(config: VideoAdConfig) {
    adConfig = config
  }

  override var youboraPlugin: Plugin? = null
    get() = field
    set(value) {
      field = value
      // The treeCount guard skips building the log message when no Timber tree is planted; the
      // same guard appears on every log call here.
      if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "account code: ${value?.w0()}")
      // With a null value both calls are skipped through the safe call, so clearing the plugin
      // passes nothing to it.
      value?.y4(com.npaw.youbora.lib6.valsafen.a(this))
      value?.z4(com.npaw.youbora.lib6.valsafen.b(player))
    }

  private var playbackEventListener: PlaybackEventListener? = null
    set(listener) {
      field = listener
    }

  private var readyCallback: Notifier? = null
    set(value) {
      field = value
    }

  private var seekListener: SeekListener? = null
    set(listener) {
      field = listener
    }

  /**
   * Lambda listeners are registered here without keeping references; only the time update and
   * duration change listeners and the cast state listener are held for removal.
   */
  init {
    player.addEventListener(PlayerEventTypes.READYSTATECHANGE) {
      onReadyStateChange(it)
    }

    player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)

    player.addEventListener(PlayerEventTypes.DURATIONCHANGE, durationChangeListener)

    player.addEventListener(PlayerEventTypes.SEEKED) {
      onSeeked(it)
    }

    player.addEventListener(PlayerEventTypes.SEEKING) {
      onSeeking(it)
    }

    player.addEventListener(PlayerEventTypes.PLAYING) {
      onPlaying(it)
    }

    player.addEventListener(PlayerEventTypes.PAUSE) {
      onPaused(it)
    }

    player.addEventListener(PlayerEventTypes.ENDED) {
      onEnded(it)
    }

    player.addEventListener(PlayerEventTypes.WAITING) {
      onWaiting(it)
    }

    player.addEventListener(PlayerEventTypes.CANPLAY) {
      onCanPlay(it)
    }

    player.addEventListener(PlayerEventTypes.LOADEDDATA) {
      onLoadedData(it)
    }

    player.addEventListener(PlayerEventTypes.ERROR) {
      onPlayerError(it)
    }

    player.ads.addEventListener(AdsEventTypes.AD_BEGIN) {
      onAdBegin(it)
    }

    player.ads.addEventListener(AdsEventTypes.AD_END) {
      onAdEnd(it)
    }

    player.ads.addEventListener(AdsEventTypes.AD_ERROR) {
      onAdError(it)
    }

    cast?.chromecast?.addEventListener(ChromecastEventTypes.ERROR, EventListener<CastErrorEvent> {
      onCastError(it)
    })

    // CastContext is only touched when Play services report success, and any exception it throws
    // is caught inside runWithPlayServices.
    runWithPlayServices {
      CastContext.getSharedInstance(
        context
      ).addCastStateListener(castStateListener)
    }
    // The instance is not stored; it stays reachable through the listener it registers on the
    // player until it removes that listener.
    PlaybackTouchNudge(this)
    // Must run after the view exists, since it evaluates script in the view and registers the
    // message listener that feeds onNetworkError.
    setupNetworkErrorInterceptor()
  }

  private fun onWaiting(event: WaitingEvent) {
    updatePlayerState(PlayerState.WAITING)
  }

  private fun onCanPlay(event: CanPlayEvent) {
    updatePlayerState(PlayerState.CANPLAY)
  }

  private fun onLoadedData(event: LoadedDataEvent) {
    updatePlayerState(PlayerState.LOADEDDATA)
  }

  private fun onPlayerError(event: ErrorEvent) {
    if (Timber.treeCount() > 0) Timber.e(null as Throwable?, event.errorObject.message ?: "no message")
    // Every player error is reported to the owner only through actionCallback, with no error
    // details passed on.
    actionCallback?.execute()
  }

  private fun onAdBegin(event: AdBeginEvent) {
    isAdPlaying = true
    transitionListener?.onTransition(TransitionEvent.BEGIN)
  }

  private fun onAdEnd(event: AdEndEvent) {
    isAdPlaying = false
    transitionListener?.onTransition(TransitionEvent.END)
  }

  private fun onAdError(event: AdErrorEvent) {
    isAdPlaying = false
    transitionListener?.onTransition(TransitionEvent.ERROR)

    // A stop requested while an ad was playing is enforced here, because the ad ended without
    // reaching a time update.
    if (stopRequested) player.stop()
  }

  private fun onCastError(event: CastErrorEvent) {
    if (Timber.treeCount() > 0) Timber.e(null as Throwable?, "chromecast error: $event")
  }

  private fun onReadyStateChange(event: ReadyStateChangeEvent) {
    if (event.readyState == ReadyState.HAVE_ENOUGH_DATA) {
      // The stored start time is applied on the first ready-state change to HAVE_ENOUGH_DATA after
      // a seekTo, and not on later ones.
      if (!startTimeApplied) applyStartTime()
    }
  }

  private fun onSeeked(event: SeekedEvent) {
    seekStateListener?.onSeekState(SeekState.SEEKED)
  }

  private fun onSeeking(event: SeekingEvent) {
    seekStateListener?.onSeekState(SeekState.SEEKING)
  }

  private fun onPlaying(event: PlayingEvent) {
    // Measuring runs on each PLAYING event until a non-zero width has been received once.
    if (!videoSizeKnown) requestVideoWidth()

    updatePlayerState(PlayerState.PLAYING)
  }

  private fun onPaused(event: PauseEvent) {
    updatePlayerState(PlayerState.PAUSED)
  }

  private fun onEnded(event: EndedEvent) {
    updatePlayerState(PlayerState.ENDED)
  }

  private fun onCastStateChanged(state: Int) {
    val prevState = lastCastState
    lastCastState = state

    // 1 and 2: no cast device connected, 4: connected
    when (state) {
      1, 2 -> {
        // Only a move out of state 4 counts as a disconnect; 1 or 2 reported after 1 or 2, or as
        // the first report, does nothing.
        if (prevState != null && prevState == 4) {
          playbackEventListener?.onStart()
          // Records local resume at the cast position; the flow stays pending until the next
          // loadSource runs syncCastPlayback.
          pendingCast = CastFlow.stop(lastPlayTime)
          player.stop()
          readyCallback?.fire()
        }

      }
      4 -> {
        playbackEventListener?.onEnd()
        // Runs on every report of 4, including repeated ones, each time replacing any pending flow
        // with a fresh start at lastPlayTime.
        pendingCast = CastFlow.start(lastPlayTime)
        readyCallback?.fire()
      }
    }
  }

  private fun onDurationChange(event: DurationChangeEvent) {
    requestSeekable()
  }

  private fun onNetworkError(message: String) {
    if (Timber.treeCount() > 0) Timber.e(null as Throwable?, "network error received: $message")
    errorListener?.onError(message)
  }

  private fun onTimeUpdate(event: TimeUpdateEvent) {
    if (stopRequested) player.stop()
    // The second argument flags the last ten seconds: with duration 600 and time 595 the
    // difference 5 gives true, and while duration is NaN the comparison is always false.
    seekListener?.onSeek(event.currentTime, duration - event.currentTime < 10)

    lastPlayTime = event.currentTime
    requestSeekable()
  }

  private fun updatePlayerState(state: PlayerState) {
    status = state
    stateListener?.onState(state)
  }

  private fun setStartTime(time: Double?) {
    // Resetting the flag makes the next HAVE_ENOUGH_DATA ready state apply this time; null clears
    // any pending seek.
    startTime = time
    startTimeApplied = false
  }

  /**
   * Does not seek immediately; the position waits in startTime until the ready state reaches
   * HAVE_ENOUGH_DATA.
   */
  override fun seekTo(position: Double) {
    setStartTime(position)
  }

  private fun applyStartTime() {
    // A null start time still marks the step as applied, so seekable notifications can settle.
    startTime?.let { player.setCurrentTime(it) }
    startTimeApplied = true
  }

  private fun syncCastPlayback() {
    val cast = pendingCast
    // With no pending handoff, an already connected session still gets casting started for the new
    // source.
    if (cast == null) {
      if (CastContext.getSharedInstance(this.context).castState == 4) {
        this.cast?.chromecast?.start()
        lastCastState = 4
      }

    } else {
      when (cast.destination) {
        CastAction.START -> {
          // A START flow starts casting only if the latest known state is still connected;
          // otherwise only the start time is kept.
          if (lastCastState != null && lastCastState == 4) this.cast?.chromecast?.start()
        }
        CastAction.STOP -> {
          // A STOP flow is acted on only if the session is still disconnected, then local playback
          // resumes.
          if (lastCastState != null && lastCastState != 4) {
            this.cast?.chromecast?.stop()
            player.play()
          }
        }
      }
      // Either way the new source resumes at the position recorded when the cast state changed.
      setStartTime(cast.playTime)
      pendingCast = null
    }
  }

  private fun startVideoEventLogging() {
  }

  override fun stop() {
    player.stop()
    // Clearing the source and setting the flag together keep later time updates and ad errors
    // stopping the player until play or loadSource.
    player.source = null
    stopRequested = true
  }

  override fun play() {
    player.play()
    stopRequested = false
  }

  override fun pause() {
    player.pause()
  }

  override fun reset() {
    // Nothing happens without a position listener; the date arrives asynchronously and a null date
    // is dropped.
    positionListener?.let { realListener ->
      player.requestCurrentProgramDateTime { date ->
        date?.let {
          realListener.onLongValue(date.time)
        }
      }
    }
  }

  override fun prepare() {
    // Needs layoutParams already assigned; for example a width of 1080 with ratio 1.7778 gives a
    // height of 607.
    layoutParams.height = (this@TheoVideoPlayerImpl.viewWidth() / videoAspectRatio).toInt()
  }

  override fun loadSource(manifestUrl: String, posterUrl: String?) {
    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "manifestUrl = $manifestUrl")

    // Resets per-source flags, so a new source gets a fresh SEEKABLE notification and is not
    // stopped by an earlier stop.
    player.preload = PreloadType.AUTO
    seekableNotified = false
    stopRequested = false

    val source = TypedSource.Builder.typedSource().src(manifestUrl).hlsDateRange(true).build()
    val builder = SourceDescription.Builder.sourceDescription(source)
    posterUrl?.let {
      builder.poster(it)
    }

    adConfig?.preroll?.let {
      val builderDai = GoogleImaAdDescription.Builder.googleImaAdDescription(it)

      // Only preroll URLs containing "vast" get an explicit start offset; others are passed to the
      // IMA description as they are.
      if (it.contains("vast")) {
        builderDai.timeOffset("start")
      }
      builder.ads(builderDai.build())
    }

    player.source = builder.build()

    if (autoPlay) {
      // autoPlay is one-shot: it is cleared here, so later loads only auto-play if it is set
      // again.
      autoPlay = false
      player.play()
    }

    // Runs last so a pending cast handoff sees the new source and can set its start time.
    runWithPlayServices { syncCastPlayback() }
  }

  private fun <T> runWithPlayServices(run: () -> T): T? {
    val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    // Zero is the success code of GoogleApiAvailability; any other result, a thrown exception, or
    // a block that returns null all yield null.
    if (availability == 0) {
      try {
        return run()
      } catch (e: Exception) {
        if (Timber.treeCount() > 0) Timber.e(null as Throwable?, "Playservices unavailable")
        if (Timber.treeCount() > 0) Timber.e(null as Throwable?, e.message.toString())
      }
    }
    return null
  }

  override fun addActionCallback(listener: ActionCallback) {
    actionCallback = listener
  }

  override fun addAspectRatioListener(listener: FloatCallback) {
    aspectRatioListener = listener
  }

  override fun addErrorListener(listener: ErrorListener) {
    errorListener = listener
  }

  private fun setupNetworkErrorInterceptor() {
    evaluateJavaScript("createNetworkErrorInterceptor();", null)
    // Messages named NETWORK_ERROR_MESSAGE from the view's script are routed to onNetworkError and
    // then to errorListener.
    addJavaScriptMessageListener(NETWORK_ERROR_MESSAGE, ::onNetworkError)
  }

  override fun addLifecycleListener(listener: SeekStateListener) {
    seekStateListener = listener
  }

  override fun addStateListener(listener: StateListener) {
    stateListener = listener
  }

  override fun addTransitionTimeListener(listener: TransitionListener) {
    transitionListener = listener
  }

  override fun addPositionListener(listener: LongCallback) {
    positionListener = listener
  }

  override fun addPlaybackEventListener(listener: PlaybackEventListener) {
    playbackEventListener = listener
  }

  override fun addSeekListener(listener: SeekListener) {
    seekListener = listener
  }

  /**
   * Removes the field-held listeners and the cast listener, clears three callbacks and tears down
   * the script interceptor before the superclass destroys the view.
   */
  override fun onDestroy() {
    player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
    player.removeEventListener(PlayerEventTypes.DURATIONCHANGE, durationChangeListener)
    runWithPlayServices {
      CastContext.getSharedInstance(context)
        .removeCastStateListener(castStateListener)

    }

    seekStateListener = null
    stateListener = null
    positionListener = null

    evaluateJavaScript("destroyNetworkErrorInterceptor();", null)

    youboraPlugin?.I3()
    youboraPlugin?.K3()

    super.onDestroy()
  }

  private fun updateYouboraPlayhead(position: Double) {
    // Every lookup goes through the nullable plugin, so nothing happens while no plugin is set.
    if (youboraPlugin?.J2()?.I0() == "sfvod" || youboraPlugin?.J2()?.I0() == "fer")
      youboraPlugin?.J2()?.L1(position)
  }

  private fun requestSeekable() {
    player.requestSeekable {
      if (it.length() > 0) {
        // The end of the last range becomes the duration, for example ranges ending at 300 and 600
        // give 600.
        timeRangeEnd = it.last().end
        // Suppressed during ads; before the start time is applied SEEKABLE is sent on every call,
        // afterwards once.
        if (!seekableNotified && !isAdPlaying) {
          if (startTimeApplied) seekableNotified = true
          updateYouboraPlayhead(duration)
          seekStateListener?.onSeekState(SeekState.SEEKABLE)
        }
      }
    }
  }

  private fun requestVideoWidth() {
    player.requestVideoWidth {
      // A null or zero width skips measuring, so a later PLAYING event tries again.
      if (it != null && it != 0) {
        player.requestVideoHeight { height ->
          videoSizeKnown = true
          // Converting the width to Float keeps the division fractional, for example 1920 / 1080
          // gives 1.7778.
          aspectRatio = it!!.toFloat() / height!!
          aspectRatioListener?.onFloatValue(videoAspectRatio)
        }
      }
    }
  }

  companion object {
    private const val NETWORK_ERROR_MESSAGE = "networkerror"
  }

  enum class CastAction {
    START,
    STOP
  }

  class CastFlow(val playTime: Double, val destination: CastAction) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as CastFlow

      // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
      if (playTime.compareTo(other.playTime) != 0) return false
      if (destination != other.destination) return false

      return true
    }

    override fun hashCode(): Int {
      var result = playTime.hashCode()
      // Mixes both fields with multiplier 31, so equal flows as defined by equals give equal
      // hashes.
      result = 31 * result + destination.hashCode()
      return result
    }

    override fun toString(): String {
      return "CastFlow(playTime=$playTime, destination=$destination)"
    }

    companion object {
      fun start(playTime: Double): CastFlow {
        return CastFlow(playTime, CastAction.START)
      }

      fun stop(playTime: Double): CastFlow {
        return CastFlow(playTime, CastAction.STOP)
      }
    }
  }

  /**
   * Simulates a single tap on the player view once playback first starts, then stops listening.
   */
  class PlaybackTouchNudge(private val playerView: ValsaFenView) {

    /**
     * Held in a field so removeListener can unregister the same instance.
     */
    private val playingListener = EventListener<PlayingEvent> { onPlaying(it) }

    init {
      playerView.player.addEventListener(PlayerEventTypes.PLAYING, playingListener)
    }

    private fun onPlaying(event: PlayingEvent) {
      // Posting runs the tap on the view's message queue; PLAYING events arriving before it runs
      // each post another tap.
      playerView.post { sendTouchEvents() }
    }

    private fun sendTouchEvents() {
      val downTime = SystemClock.uptimeMillis()

      // The down event's time is 100 ms after its down time, and the up event is offset a further
      // 100 ms, both at view coordinate (0, 0).
      val eventTime = SystemClock.uptimeMillis() + 100
      val down = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 0f, 0f, 0)

      val upTime = downTime + 100
      val eventUp = eventTime + 100
      val up = MotionEvent.obtain(upTime, eventUp, MotionEvent.ACTION_UP, 0f, 0f, 0)

      playerView.dispatchTouchEvent(down)
      playerView.dispatchTouchEvent(up)

      // Unregistering after the first dispatched tap limits the nudge to the first start of
      // playback.
      removeListener()
    }

    fun removeListener() {
      playerView.player.removeEventListener(PlayerEventTypes.PLAYING, playingListener)
    }
  }
}
