/*
 * Shows the values of one filter, chosen by the filter set id and data source type from the
 * navigation arguments, as a checkable list that the user can search and then apply. onViewCreated
 * wires the adapter callbacks and the view model observers first, then asks the view model to load
 * the filter. The filter data sets the selection mode, search hint and title, and the item list
 * feeds the adapter and decides whether search is shown. The last full item list is kept here so
 * the search text can filter it locally. Each check change and each apply is tracked, and apply
 * passes the selection to the view model before navigating up.
 */
package com.rentefen.obs.ui.screens.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.commoncode.util.tracking.EventNames
import com.rentefen.obs.commoncode.util.tracking.SegmentProperty
import com.rentefen.obs.commoncode.util.tracking.SegmentTrackingEvent
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.hideKeyboard
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.databinding.FragmentFilterListBinding
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class FilterListPageFragment : BaseFragment<FragmentFilterListBinding>(FragmentFilterListBinding::inflate) {

    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.CLOSE)
    override val screenId = ScreenNames.filterList

    private val viewModel: FilterViewModel by viewModel()
    private val navArgs: FilterListPageFragmentArgs by navArgs()
    private val adapter = FilterListContract()
    /**
     * Full, unfiltered item list from the latest view model emission; search filters from this
     * copy, and only updateItems replaces it.
     */
    private var items: List<FilterListContract.FilterItemViewData> = emptyList()
    /**
     * animateBottomBar does its work only while this is false.
     */
    private var isFilterExpanded: Boolean = false
    /**
     * Latest filter label from the view model, sent as the filter type in selection analytics; it
     * stays null until the label observer fires.
     */
    private var filterType: String? = null

    override fun onResume() {
        super.onResume()
        // One-shot layout listener: on the next layout after resume, the search field drops focus
        // and the keyboard is hidden, so the page does not come back with the keyboard open.
        binding.filterListPageSearch.filterSearchEditText.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself first keeps this from running on later layouts; each onResume
                // adds a fresh listener.
                view.removeOnLayoutChangeListener(this)
                binding.filterListPageSearch.filterSearchEditText.clearFocus()
                this@FilterListPageFragment.view?.hideKeyboard()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onNavigationIdChanged(findNavController().currentDestination?.id)

        // Each check toggle slides in the bottom bar, recounts the selection, and sends two
        // events: a select event with on/off state, check or radio mode, data source type and item
        // id, and a Segment filterSelected event.
        adapter.setOnItemChecked { id, label, state ->
            animateBottomBar()
            viewModel.updateSelectedCount()
            trackEvent(
                "select",
                "widget_filter_item_list",
                "state" to if (state) "on" else "off",
                "selection_type" to if (adapter.getSelectionType() == FilterSelectionType.MULTI) "check" else "radio",
                "item_type" to navArgs.dataSourceType.name,
                "item_id" to id
            )

            // Page type is always sent, while filter type and value are added only when known, so
            // a null label or filterType just leaves that key out.
            val parameters = mutableMapOf<SegmentProperty, Any>(SegmentProperty.PAGE_TYPE to screenId.value)
            filterType?.let { parameters[SegmentProperty.FILTER_TYPE] = it }
            label?.let { parameters[SegmentProperty.FILTER_VALUE] = it }
            tracker.trackSegmentEvent(
                SegmentTrackingEvent(
                    EventNames.filterSelected,
                    true,
                    parameters
                )
            )
        }
        binding.filterListPageItems.adapter = adapter
        // The apply event is tracked before applyFilters navigates away.
        binding.filterPageButtons.applyFiltersButton.setOnClickListener {
            trackEvent(
                event = "apply",
                widgetId = "widget_filter_cta"
            )
            applyFilters()
        }

        // The count is filled into a localized template, and Clear all shows only when at least
        // one item is selected: 0 hides it, 3 shows it.
        viewModel.selectedCount.observe(viewLifecycleOwner) {
            binding.filterStatusBar.filterStatusTextView.setTextById(
                "athleteList/selection.count",
                "selected" to "$it"
            )
            binding.filterStatusBar.clearAllTextView.visibility = if (it > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.getFilterData().observe(viewLifecycleOwner) {
            bindFilter(it)
        }
        viewModel.getFilterItems().observe(viewLifecycleOwner) { items ->
            updateItems(items)
        }
        // The observers above are attached before the load starts, so its results reach bindFilter
        // and updateItems.
        viewModel.loadFilter(
            navArgs.filterSetId,
            navArgs.dataSourceType
        )

        viewModel.filterLabel.observe(viewLifecycleOwner) {
            filterType = it
        }

        setupSearch()
    }

    // Hook for the current destination id; this page keeps nothing
    fun onNavigationIdChanged(navId: Int?) {}

    /**
     * Hides the keyboard, has the view model apply the selection for this filter set and data
     * source, then pops back to the previous page.
     */
    private fun applyFilters() {
        // hide keyboard for search
        binding.filterListPageSearch.filterSearchEditText.hideKeyboard()
        viewModel.applySelection(
            navArgs.filterSetId,
            navArgs.dataSourceType
        )
        findNavController().navigateUp()
    }

    /**
     * Search shows only for lists of 20 or more items and never for date or video type sources: 25
     * countries show it, but 25 dates do not. The stored list is replaced in full and resubmitted,
     * which also drops any search-filtered view.
     */
    private fun updateItems(newItems: List<FilterListContract.FilterItemViewData>) {
        binding.filterListPageSearch.root.isVisible =
            navArgs.dataSourceType != DataSourceType.DATE &&
                navArgs.dataSourceType != DataSourceType.VIDEO_FILTER_TYPE &&
                newItems.size >= 20
        items = newItems
        adapter.submitItems(items)
    }

    /**
     * Multi-select filters get a working Clear all, while single-select filters hide the whole
     * status bar. The when yields the hint key, so it must cover every data source type.
     */
    private fun bindFilter(filter: Filter) {
        adapter.setSelectionType(filter.selectionType)
        filter.selectionType.takeIf { it == FilterSelectionType.MULTI }?.also {
            binding.filterStatusBar.clearAllTextView.setOnClickListener {
                clearAllFilters()
            }
        } ?: run {
            binding.filterStatusBar.root.hide()
        }
        binding.filterListPageSearch.filterSearchEditText.setHintById(
            when (filter.dataSourceType) {
                DataSourceType.COUNTRY -> "search/filter.search.hint.country"
                DataSourceType.SPORT -> "search/filter.search.hint.sport"
                DataSourceType.DATE -> "search/filter.search.hint.date"
                DataSourceType.VIDEO_FILTER_TYPE -> "search/filter.search.hint.videotype"
                DataSourceType.MEDAL_SORT_ORDER -> "search/filter.search.hint.medal"
                DataSourceType.EVENT_DATE -> "search/filter.search.hint.eventdate"
            }
        )

        // The title comes from the data source type's content id.
        setTitleRes(
            filter.dataSourceType.contentId
        )
    }

    /**
     * Clears the adapter's selection, then recounts so the status text and Clear all visibility
     * follow.
     */
    private fun clearAllFilters() {
        animateBottomBar()
        adapter.clearSelection()
        viewModel.updateSelectedCount()
    }

    private fun setupSearch() {
        binding.filterListPageSearch.filterSearchEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing
            }

            // An item matches when its label contains the typed text, ignoring case ("fra" finds
            // "France"). The kept items list is never changed.
            override fun afterTextChanged(s: Editable?) {
                // Items is read on every keystroke, so a newer list from updateItems is searched.
                // Empty text matches every item.
                val originList = items
                val searchList = ArrayList<FilterListContract.FilterItemViewData>()

                for (item in originList) {
                    if (item.label.contains(s.toString(), true)) {
                        searchList.add(item)
                    }
                }
                adapter.submitItems(searchList)
            }
        }
        )
    }

    /**
     * Slides the apply bar to zero vertical offset over the system short animation time. It also
     * pads the list bottom by the apply button height so the last items stay reachable above the
     * bar.
     */
    private fun animateBottomBar() {
        if (!isFilterExpanded) {
            binding.filterPageButtonsContainer.animate()
                .translationY(0f)
                .setDuration(
                    resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
            binding.filterListPageItems.setPadding(
                resources.getDimensionPixelSize(R.dimen.standard_margin),
                resources.getDimensionPixelSize(R.dimen.standard_margin),
                resources.getDimensionPixelSize(R.dimen.standard_margin),
                resources.getDimensionPixelSize(R.dimen.filter_apply_btn_height)
            )
        }
    }

}
