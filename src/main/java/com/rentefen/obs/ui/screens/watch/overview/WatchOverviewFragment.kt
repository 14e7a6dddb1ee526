/*
 * Hosts the watch screen: a two-tab pager with a live tab and an on-demand tab, a title, and a
 * search field that sends the term to the video archive screen. It observes the overview view
 * model for load state and for the live session count. Load state stops the pull-to-refresh
 * spinner and reports failures, and the count labels the first tab. Pull-to-refresh reloads both
 * kinds of video through the view model.
 */
package com.rentefen.obs.ui.screens.watch.overview

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.overview_fragment.BaseOverviewFragment
import com.rentefen.obs.commonui.overview_fragment.OverviewPagerAdapter
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import com.rentefen.obs.ui.screens.watch.watch_live.WatchLiveFragment
import com.rentefen.obs.ui.screens.watch.watch_ondemand.WatchOnDemandFragment
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videos.model.VideoLoadState
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.scope.Scope

class WatchOverviewFragment : BaseOverviewFragment(), AndroidScopeComponent {
    override val screenId = ScreenNames.watch
    override val scope: Scope by fragmentScope()
    /**
     * The view model comes from this fragment's own Koin scope, which the live tab later looks up
     * through its parent fragment.
     */
    private val viewModel by scope.viewModel<WatchOverviewViewModel>(owner = { ViewModelOwner.from(this, this) })
    private val navigationTabs = listOf(ToolbarOption.MAIN)

    override val menuActions get() = navigationTabs

    override fun setupFragments() {
        overviewTabLayout.isVisible = true
        viewModel.videosState.observe(viewLifecycleOwner, ::onVideosChanged)
        viewModel.videoCount.observe(viewLifecycleOwner, ::onCountChanged)

        searchAdapter = OverviewPagerAdapter(childFragmentManager)
        // Order matters: the first fragment is the live tab, matching the first tab data and the
        // tab index 0 that onCountChanged retitles.
        searchAdapter!!.fragments = listOf(WatchLiveFragment(), WatchOnDemandFragment())

        overviewViewPager.adapter = searchAdapter
        setupTabs(
            CustomTabLayout.TabData(ScreenNames.watchLive, "schedule/live"),
            CustomTabLayout.TabData(ScreenNames.watchOndemand, "general/onDemand")
        )

        setOverviewTitles("navigation/watch", "watch/description")
        setSearchHint("general/search.hint")
        setSearchEditTextFocusable(true)
        setSearchListener { onSearchSubmitted(it) }

        // isCreated is set outside this class, and the call that sees it true clears it and loads
        // the on-demand videos, so later calls skip the load.
        if (isCreated) {
            isCreated = false
            viewModel.refresh()
        }
    }

    private fun onVideosChanged(videosState: VideoLoadState) {
        // Only Failed and Empty end a refresh here, and other states leave the spinner and layout
        // as they are.
        when (videosState) {
            is VideoLoadState.Failed -> {
                pullToRefreshLayout?.finishRefresh()
                showError(videosState.error)
            }
            is VideoLoadState.Empty -> {
                recordUpdate()
                pullToRefreshLayout?.finishRefresh()
            }
            else -> Unit
        }
    }

    private fun onCountChanged(count: Int?) {
        // A null count is skipped so the title never shows "null", while a count of 3 sets the
        // live tab title to "3".
        if (count != null) overviewTabLayout.setTabTitle(0, count.toString())
    }

    /**
     * Tracking is recorded before navigating, and the raw term is passed to the video archive as a
     * navigation argument.
     */
    private fun onSearchSubmitted(searchTerm: String) {
        navigateTo(ScreenNames.videoArchive.value)
        trackSearch(searchTerm, ScreenNames.watch.value)
        findNavController().navigate(NavGraphDirections.actionVideoArchive(searchTerm))
    }

    /**
     * Pull-to-refresh reloads live sessions as well as the on-demand list that setupFragments
     * loads.
     */
    override fun onRefresh() {
        viewModel.reload()
    }

    override fun setupFilteredList() {
    }

    override fun loadTabContent() {
    }

    override fun performSearch(searchTerm: String) {
    }
}
