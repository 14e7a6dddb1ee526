/*
 * Shows the key dates of one chosen day in a list, with a day selector above it, pull-to-refresh,
 * and a way to open a filter screen. The fragment sets up the selector with its range and starting
 * day from the view model. Each selector change, refresh or first display calls selectDate.
 * Loading, Loaded and Error states come back through result, and onState turns each one into
 * adapter items.
 */
package com.rentefen.obs.ui.screens.schedule.keydates

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.custom_swipe_refresh.bindRefreshInterception
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.databinding.FragmentScheduleKeyDatesBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_schedule.ui.keydates.KeyDateAdapter
import com.rentefen.obs.widget_schedule.ui.keydates.LoadingViewData
import com.rentefen.obs.widget_schedule.ui.keydates.ViewData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleKeyDatesFragment : BaseFragment<FragmentScheduleKeyDatesBinding>(
    FragmentScheduleKeyDatesBinding::inflate
) {

    private val viewModel by viewModel<ScheduleKeyDatesViewModel>()

    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.BACK)

    private val adapter = KeyDateAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the selector's currentIndex is read below, so the picker already holds the
        // range and starting day from getDaySelection.
        setupDayPicker()

        // Refresh reloads whichever day the selector currently shows. The spinner is stopped in
        // onState's Loaded branch.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.selectDate(binding.scheduleDaySelector.currentIndex)
        }

        binding.scheduleKeyDatesList.adapter = adapter

        viewModel.result.observe(viewLifecycleOwner) { onState(it) }

        // Add refresh intercept to recycler view such that it won't trigger the swipe refresh layout
        binding.scheduleKeyDatesList.bindRefreshInterception(pullToRefreshLayout)

        viewModel.selectDate(binding.scheduleDaySelector.currentIndex)
    }

    fun setupDayPicker() {
        binding.scheduleDaySelector.setViewData(viewModel.getDaySelection())
        binding.scheduleDaySelector.setOnDayConfirmListener(::onKeyDateSelected)
        binding.scheduleDaySelector.setOnDayChangeListener(::onDaySelected)
    }

    private fun onState(state: UiState<List<ViewData>>) {
        when (state) {
            // Loading puts a single placeholder row in the list instead of leaving the previous
            // day's items.
            UiState.Loading -> adapter.setItems(listOf(LoadingViewData))
            is UiState.Loaded -> {
                // Stops the pull-to-refresh indicator that the listener above started, then shows
                // the mapped items.
                pullToRefreshLayout?.stopRefreshing()
                adapter.setItems(state.data)
            }

            is UiState.Error -> {
                // Empties the list before showing the error, so items from an earlier day are not
                // left on screen.
                adapter.setItems(emptyList())
                showError(state.error)
            }
        }
    }

    private fun onDaySelected(dateIndex: Int) {
        viewModel.selectDate(dateIndex)
    }

    /**
     * Confirming a day leaves the list as it is. It opens the filter screen for the same filter
     * set that selectDate writes the chosen day into.
     */
    private fun onKeyDateSelected(dateIndex: Int) {
        navigateTo(ScreenNames.filterList.value)
        findNavController().navigate(

            NavGraphDirections.actionFilter(
                filterSetId = viewModel.filterSetId

            )
        )
    }
}
