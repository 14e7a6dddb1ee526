/*
 * Lists the filter categories of one filter set and opens the item list page for whichever
 * category is tapped. The view model loads the set by id; when a non-null set arrives, its filters
 * are shown, or, when there is exactly one, this page is left and that filter's list page is
 * opened directly. The destination id recorded in onViewCreated is what the apply button pops back
 * to, inclusive, which closes this page. Category taps and apply presses are both tracked.
 */
package com.rentefen.obs.ui.screens.filter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.filter.mainfilter.MainFilterAdapter
import com.rentefen.obs.commonui.filter.model.FilterViewDataMapper
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.databinding.FragmentFilterMainpageBinding
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class FilterMainPageFragment : BaseFragment<FragmentFilterMainpageBinding>(FragmentFilterMainpageBinding::inflate) {
    override val screenName: String? = "filter/mainpage.title"

    override val menuActions: List<ToolbarOption> = listOf(
        ToolbarOption.CLOSE
    )
    override val screenId = ScreenNames.filterCategories

    private val viewModel: FilterViewModel by viewModel()
    private val navArgs: FilterMainPageFragmentArgs by navArgs()
    private val adapter = MainFilterAdapter()
    /**
     * showBottomBar animates only while this is false.
     */
    private var isAnimationDisabled = false
    /**
     * True, so applySelectedCategory also removes the recorded destination itself, not just the
     * pages above it.
     */
    private val popInclusive = true
    /**
     * Current destination id taken in onViewCreated and used by applySelectedCategory as the pop
     * target.
     */
    var selectedNavId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap logs the category's data source type in lowercase, reports the navigation, then
        // opens the list page for that category within the same filter set.
        adapter.setClickListener {
            trackEvent(
                "select",
                "widget_filter_category_list",
                "apply" to it.dataSourceType.name.lowercase(Locale.getDefault())
            )

            navigateTo(ScreenNames.filterList.value)

            findNavController().navigate(
                NavGraphDirections.actionFilterList(
                    navArgs.filterSetId,
                    it.dataSourceType
                )
            )
        }
        binding.widgetFilterMainPageList.filterList.adapter = adapter

        viewModel.loadFilterSet(navArgs.filterSetId)

        // Null sets are ignored and leave the page as it is.
        viewModel.getFilterSet().observe(viewLifecycleOwner) { set ->
            set?.let {
                showFilterSet(set)
            }
        }

        // Taken while this page is the current destination, so applying pops back through this
        // page.
        selectedNavId = findNavController().currentDestination?.id

        binding.filterPageButtons.applyFiltersButton.setOnClickListener {
            applySelectedCategory()

            trackEvent(
                "apply",
                "widget_filter_category_list"
            )
        }
    }

    /**
     * Pops up to and including the recorded destination; with no recorded id it pops a single
     * entry.
     */
    private fun applySelectedCategory() {
        selectedNavId?.let { navId ->
            findNavController().popBackStack(
                navId,
                popInclusive
            )
        } ?: run {
            findNavController().popBackStack()
        }
    }

    private fun showFilterSet(set: FilterSet) {
        if (set.filters.size == 1) {
            // Set only contains one filter, skip overview
            findNavController().navigateUp()
            findNavController().navigate(
                NavGraphDirections.actionFilterList(
                    navArgs.filterSetId,
                    set.filters.first().dataSourceType
                )
            )
        } else {
            // With zero or two or more filters, the categories are mapped to view data and shown.
            adapter.setItems(FilterViewDataMapper.mapToViewData(set.filters))

            // In the current view data, the isUpdated flag is a way to determine if a field has already been set
            if (adapter.getItems().any { it.isUpdated }) showBottomBar()
        }
    }

    /**
     * Slides the apply bar to zero vertical offset over the system short animation time, unless
     * animation is disabled.
     */
    private fun showBottomBar() {
        if (!isAnimationDisabled) {
            binding.filterPageButtonsContainer.animate()
                .translationY(0f)
                .setDuration(
                    resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
        }
    }
}
