/*
 * Shows a paged list of athletes limited to one country or one sport, taken from the navigation
 * arguments, with a search bar, removable filter tags and a filter button. onViewCreated passes
 * the arguments to the view model, wires the widget callbacks and observes the view model's
 * LiveData to drive the loading, error, subheader, tag and filter-button state. When the search
 * query or the tags change, the view model is updated first and observeAthletes is then called
 * again, so the widget gets paging data from a new loadAthletes call. onDestroyView releases the
 * filter listener and the scroll coordinator attached here.
 */
package com.rentefen.obs.ui.screens.athletelist

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.EndlessScrollListener
import com.rentefen.obs.commonui.custom_swipe_refresh.AppBarSwipeCoordinator
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.search.GesturesListener
import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.databinding.FragmentAthleteListBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class AthleteListFragment :
    BaseFragment<FragmentAthleteListBinding>(FragmentAthleteListBinding::inflate) {
    override val menuActions = listOf(ToolbarOption.BACK)

    override val screenName = "navigation/athletes"
    override val screenId = ScreenNames.athleteList

    var filtered: Boolean = false

    private val args: AthleteListFragmentArgs by navArgs()
    private val viewModel: AthleteListViewModel by viewModel()

    private val scrollBehavior = AppBarSwipeCoordinator()

    /**
     * The cleanup runs before super, while the binding and the coordinator's targets still belong
     * to the live view.
     */
    override fun onDestroyView() {
        binding.filterButton.setOnClickListener(null)
        scrollBehavior.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first non-null argument applies. When countryId is set, sportId is ignored. The
        // widget mode names the other dimension, so a country argument gives SPORT mode and a
        // sport argument gives COUNTRY mode. With neither argument, nothing is selected and the
        // mode keeps its default.
        when {
            args.countryId != null -> {
                viewModel.selectCountry(args.countryId?.value)
                binding.athleteListWidget.mode = AthleteListMode.SPORT
            }

            args.sportId != null -> {
                viewModel.selectSport(args.sportId?.value)
                binding.athleteListWidget.mode = AthleteListMode.COUNTRY
            }
        }
        // A tap logs the athlete id, or an empty string when the id is null, then opens the detail
        // screen with the id and the name.
        binding.athleteListWidget.setAthleteSelectionListener { param ->
            trackEvent("select", "widget_athlete_list", "athlete_id" to (param.individualId?.value ?: ""))
            navigateTo(ScreenNames.athleteDetails.value)
            findNavController()
                .navigate(NavGraphDirections.actionAthleteDetail(param.individualId, param.name))
        }
        // Only the near-end callback does any work: it calls triggerRefresh. The scrolled-down and
        // reached-start callbacks are no-ops.
        binding.athleteListWidget.pageScrollListener = (object :
            EndlessScrollListener.Listener {
            override fun onScrolledDown() {}

            override fun onReachedStart() {}

            override fun onNearEnd() {
                viewModel.triggerRefresh()
            }
        })

        viewModel.updateSelectedItems()

        observeAthletes()
        // Observe the view state
        viewModel.athleteState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is AthletesViewState.Loading -> {
                    // A new load stops any pull-to-refresh spinner so that only the showLoading
                    // indicator is visible.
                    pullToRefreshLayout?.stopRefreshing()
                    showLoading()
                }

                is AthletesViewState.Failed -> {
                    hideLoading()
                    // Show error message
                    showError(viewState.error)
                }

                is AthletesViewState.Loaded -> {
                    recordUpdate()
                    hideLoading()
                }

                is AthletesViewState.Empty -> Unit
            }
        }

        // The country and sport observers fill the same subheader template with the same key, so
        // the name emitted last is the one shown.
        viewModel.countryState.observe(viewLifecycleOwner) {
            binding.subheader.setTextById("athleteList/subheader", "country" to it.name)
        }

        viewModel.sportState.observe(viewLifecycleOwner) {
            binding.subheader.setTextById("athleteList/subheader", "country" to it.name)
        }

        // Pull-to-refresh goes through reload. Because pullToRefreshLayout is nullable, nothing is
        // registered when there is no layout.
        pullToRefreshLayout?.setOnRefreshListener { viewModel.reload() }

        // Opens the filter screen for the view model's current filterSetId.
        binding.filterButton.setOnClickListener {
            trackEvent("select", "widget_filter_cta")
            navigateTo(ScreenNames.filterList.value)
            findNavController().navigate(
                NavGraphDirections.actionFilter(viewModel.filterSetId)
            )
        }

        // Hide the filter button if the status is not Loaded
        viewModel.status.observe(viewLifecycleOwner) {
            // Any status other than Loaded hides the filter button, and an Error status also shows
            // its error.
            binding.filterButton.visibility = if (it !is UiState.Loaded<*>) View.GONE else View.VISIBLE
            if (it is UiState.Error) {
                showError(it.error)
            }
        }

        // Observe the selected items and set the tags
        viewModel.selectedItems.observe(viewLifecycleOwner) { items ->
            binding.tagGroup.tags = items
        }

        // Tag Group
        binding.tagGroup.isEditable = true
        // Each tag is inflated from filter_tag_layout, and R.id.filterTag is the view inside it
        // that holds the tag.
        binding.tagGroup.tagLayoutResId = R.layout.filter_tag_layout
        binding.tagGroup.tagItemResId = R.id.filterTag
        // Single removals go to removeTag, which also has to handle a null tag.
        binding.tagGroup.setTagRemovedListener(::removeTag)
        // Clearing all tags empties the view model's selection and then subscribes again to a new
        // athlete load.
        binding.tagGroup.setTagsClearedListener {
            viewModel.clearSelectedItems()
            observeAthletes()
            trackEvent("clear_all", "widget_search_tag")
        }

        viewModel.filterTitle.observe(viewLifecycleOwner) { title ->
            binding.filterButton.label = title
        }

        // The coordinator links the app bar, the list and the pull-to-refresh layout. The app bar
        // then takes the state given by appBarNotCollapsed, without animation.
        scrollBehavior.attach(binding.overviewAppBar, binding.athleteListWidget, pullToRefreshLayout)
        binding.overviewAppBar.setExpanded(scrollBehavior.appBarNotCollapsed, false)

        setupSearchBar()
    }

    /**
     * Each call observes the LiveData from a new loadAthletes call and passes every paging
     * emission to the widget. Callers invoke it after they change the query or the selection in
     * the view model.
     */
    private fun observeAthletes() {
        viewModel.loadAthletes().observe(viewLifecycleOwner) { pagingData ->
            binding.athleteListWidget.setViewData(pagingData)
        }
    }

    private fun setupSearchBar() {
        with(binding.expandableSearchView) {
            setExpandableEditTextHintById("athleteList/search")
            // The keyboard shows a Search action, and these input flags turn off text suggestions.
            setInputOptions(
                EditorInfo.IME_ACTION_SEARCH,
                listOf(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            )
            setActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    textView: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Only the Search action is consumed. Returning false for any other action
                    // leaves it to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Perform action when "Search" keyboard key is pressed
                        val queryText = binding.expandableSearchView.getText()
                        viewModel.setSearchQuery(queryText)
                        observeAthletes()
                        trackEvent("search_keyboard", "widget_search_field")
                        trackSearch(queryText, ScreenNames.athleteList.value)
                        return true
                    }
                    return false
                }
            })

            // Clearing the field sets the query to an empty string and loads the athletes again.
            setClearListener {
                viewModel.setSearchQuery("")
                observeAthletes()
                trackEvent("clear", "widget_search_field")
            }
            // These gesture callbacks only feed tracking. Closing is not tracked, and focus is
            // logged the same way whether it is gained or lost.
            setGesturesListener(object : GesturesListener {
                override fun onClosed() {}

                override fun onOpened() {
                    trackEvent("search_button", "widget_search_field")
                }

                override fun onFocusChanged(gainedFocus: Boolean) {
                    trackEvent("focus", "widget_search_field")
                }
            })
        }
    }

    /**
     * A null tag is ignored. Otherwise the filter item is removed by id, the athletes are loaded
     * again and the tag id is tracked.
     */
    private fun removeTag(searchTag: SearchTag?) {
        if (searchTag != null) {
            viewModel.removeFilterItem(searchTag.id)
            observeAthletes()
            trackEvent("remove_tag", "widget_search_tag", "tag_id" to "${searchTag.id}")
        }
    }
}
