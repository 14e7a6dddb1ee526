/*
 * Loads a video on demand by id, then its playable manifest URL, and publishes each as a UiState
 * through LiveData. loadArgs starts loadVOD, which passes metadata to the Youbora plugin, maps the
 * result to view data and stores it in currentItem. loadCurrentStream reads that shared
 * currentItem, so the stream can only be requested after the content has loaded; loadVOD calls it
 * itself before publishing Loaded. Debug flags can swap in a fixed stream URL and debug ad
 * parameters.
 */
package com.rentefen.obs.ui.screens.videoplayer.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.usecase.appsettings.GetVideoAdConfigUseCase
import com.rentefen.obs.core.usecase.video.GetVideoManifestUrl
import com.rentefen.obs.core.usecase.video.GetVod
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_videoplayer.model.VodPlayerViewData
import com.rentefen.obs.widget_videoplayer.model.toVodViewData
import com.rentefen.obs.widget_videoplayer.util.VodTypeCodes
import com.npaw.youbora.lib6.plugin.Plugin

class VodPlayerViewModel(
    private val getVodById: GetVod,
    private val getVideoManifestUrl: GetVideoManifestUrl,
    private val getVideoAdConfig: GetVideoAdConfigUseCase,
    private val youboraPlugin: Plugin,
    private val localeHelper: PreloadLocaleStore,
    private val imageHelper: ImageUrlTransformer,
    private val useDebugStream: Boolean,
    private val debugStreamUrl: String,
    private val debugAds: Boolean
) : ViewModel() {

    private val _vodState = MutableLiveData<UiState<VodPlayerViewData>>()
    val vodState: LiveData<UiState<VodPlayerViewData>> = _vodState

    private val _streamUrlState = MutableLiveData<UiState<String>>()
    val streamUrlState: LiveData<UiState<String>> = _streamUrlState

    private var currentItem: VodPlayerViewData? = null

    /**
     * Returns null when the use case has no VOD ad config; otherwise the config is given the
     * preloaded locale and the debug-ads flag as parameters.
     */
    private fun getAdConfig(): VideoAdConfig? {
        return getVideoAdConfig(VideoType.VOD)?.getAdConfigWithParams(
            locale = localeHelper.locale.locale,
            isDebugMode = debugAds
        )
    }

    /**
     * Returns false and requests nothing while no item is loaded or the loaded item has no stream.
     */
    fun loadCurrentStream(): Boolean {
        val videoStream = currentItem?.stream ?: return false
        loadManifestUrl(videoStream, _streamUrlState)
        return true
    }

    fun loadManifestUrl(videoStream: VideoStream, target: MutableLiveData<UiState<String>>) {
        // The debug path skips the use case entirely and emits Loading, then the fixed URL at
        // once, whatever videoStream holds.
        if (useDebugStream) {
            target.value = UiState.Loading
            target.value = UiState.Loaded(debugStreamUrl)
        } else {
            launch {
                target.value = when (val res = getVideoManifestUrl(videoStream)) {
                    is Result.Loading -> UiState.Loading
                    is Result.Error -> UiState.Error(res.error)
                    is Result.Success -> UiState.Loaded(res.data)
                }
            }
        }
    }

    private fun loadVOD(vodId: String) {
        launch {
            _vodState.value = when (val res = getVodById(vodId)) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(res.error)
                is Result.Success -> res.data.let {

                    // Metadata goes to the plugin before the view data is built: the id, the
                    // title, false, the sport code, the first tag passing isVodCategory (or null)
                    // and the code mapped from vodType.
                    with(youboraPlugin.J2()) {
                        I1(vodId)
                        N1(it.title)
                        M1(false)
                        J1(it.sport?.code)
                        K1(it.tags?.firstOrNull { tag -> tag.isVodCategory() }?.value)
                        O1(VodTypeCodes.toCode(it.vodType))
                    }

                    val item = it.toVodViewData(imageHelper, getAdConfig())
                    currentItem = item

                    // Content with no stream becomes a general error instead of Loaded, so the
                    // fragment shows an error and skips setting up the player.
                    if (loadCurrentStream()) UiState.Loaded(item)
                    else UiState.Error(
                        DomainError.InvalidInput(ContentParams("errors/generalError"))
                    )
                }
            }
        }
    }

    fun loadArgs(args: VideoPlayerArgs) {
        // A null vodId, or a null value inside it, leaves both states untouched.
        args.vodId?.value?.let { loadVOD(it) }
    }

}
