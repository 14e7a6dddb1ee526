/*
 * Shows sport results in a WebView. On view creation it builds a ResultsWebViewController from the
 * view model's favourites and the injected base URL. It then routes the controller's video
 * requests to analytics tracking and to the player screen, and loads the page with the nav args,
 * the locale and the app credentials.
 */
package com.rentefen.obs.ui.screens.results

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.databinding.FragmentWebviewBinding
import com.rentefen.obs.di.modules.DataSection
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ResultsWebViewFragment : BaseFragment<FragmentWebviewBinding>(FragmentWebviewBinding::inflate) {
    override val screenId = ScreenNames.sportResults

    private val args: ResultsWebViewFragmentArgs by navArgs()

    private val viewModel: ResultsViewModel by viewModel()

    private val resultsBaseUrl: String by inject(named(DataSection.RESULTS.name))

    /**
     * Recreated in every onViewCreated and bound to the current view's WebView.
     */
    var webViewController: ResultsWebViewController? = null

    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.BACK)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setTitleRes(args.toolbarTitleId)

        webViewController =
            ResultsWebViewController(
                binding.webview,
                resultsBaseUrl,
                viewModel.favoriteSportIds,
                viewModel.favoriteCountryIds
            )
            .apply {
                // Set before loadResults so video links in the page reach this handler; it records
                // the selection and then navigates to the player destination.
                setVideoPlayerListener(VideoPlayerListener { videoPlayerArgs ->
                    trackVideoSelect(videoPlayerArgs, screenId.value, ScreenNames.videoPlayer.value)
                    findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoPlayerArgs))
                })
            }

        // A single optional sport code becomes a one-element list; without one the list is empty
        // and the URL gets no disciplineCodes filter.
        webViewController?.loadResults(
            args.sportCode?.let { listOf(it) } ?: emptyList(),
            args.eventCode,
            args.videoSessionId?.value,
            args.eventUnitId?.value,
            args.phaseId?.value,
            viewModel.locale,
            viewModel.getAppAuthenticationParams.key,
            viewModel.getAppAuthenticationParams.secret
        )
    }
}
