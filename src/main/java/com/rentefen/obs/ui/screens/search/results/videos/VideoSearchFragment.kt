/*
 * Video tab of the search results. showItems, the base class hook, forwards items to a
 * VideoSearchAdapter that lives as long as the fragment. When the view is created, a tap handler
 * is set that records a tracking event and then navigates to the video player with the tapped
 * row's args. When the view is destroyed, the handler is cleared and the adapter detached.
 */
package com.rentefen.obs.ui.screens.search.results.videos

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.ui.screens.search.results.SearchResultsFragment
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class VideoSearchFragment : SearchResultsFragment<VideoCardViewData>() {

    private val trackingScreenName = ScreenNames.searchVideos

    private val adapter = VideoSearchAdapter()

    override val screenId get() = trackingScreenName

    override fun showItems(items: List<VideoCardViewData>) {
        adapter.setItems(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the adapter is attached so rows created for this view get the handler; it is
        // set again for each new view because onDestroyView clears it.
        adapter.setClickListener {
            // track video selection
            trackVideoSelect(it, "widget_video_list", ScreenNames.videoPlayer.value)

            findNavController().navigate(
                NavGraphDirections.actionVideoPlayer(it),
            )
        }
        binding.searchResultsList.adapter = adapter
    }

    override fun onDestroyView() {
        adapter.clearClickListener()
        // The old RecyclerView then no longer holds the adapter, which this fragment keeps as a
        // field beyond the view's life.
        binding.searchResultsList.adapter = null
        super.onDestroyView()
    }

    /**
     * Resolved in the Koin scope from requireParentFragment(), with ParentViewModelProvider(this) as the view model
     * owner rather than this fragment.
     */
    override fun createViewModel(): VideoSearchViewModel =
        KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(owner = ParentViewModelProvider(this))
}
