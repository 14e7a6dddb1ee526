/*
 * Shows every country in a RecyclerView with sticky section headers and forwards user actions.
 * Favorite toggles are tracked and passed to AllCountriesViewModel, which is fetched from the
 * parent fragment's Koin scope so sibling fragments can share it. Country clicks are tracked and
 * navigate to the country details screen. setupRecyclerView must create the adapter before
 * onViewCreated attaches it, because the lateinit adapter throws if read first. The country list,
 * the favorite ids and the favorite limit result all arrive through LiveData observed for the
 * view's lifetime.
 */
package com.rentefen.obs.ui.screens.countrylist.allcountries

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.overview_fragment.list_fragment.BaseOverviewListFragment
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

class AllCountriesFragment : BaseOverviewListFragment() {

    /**
     * Always true, so setupSuppressed below is always true for this screen.
     */
    private val stickyHeaderEnabled = true

    private val languageHelper: MultiLanguageSortHelper by inject()

    private lateinit var viewModel: AllCountriesViewModel
    private lateinit var adapter: CountryListAdapter

    override val screenId = ScreenNames.countryListAll

    override val setupSuppressed get() = stickyHeaderEnabled

    /**
     * Listeners and the adapter are dropped before the base teardown; the listener objects capture
     * this fragment and its view model.
     */
    override fun onDestroyView() {
        adapter.clearListeners()
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        // With no arguments at all this yields true; with a Bundle lacking the key, getBoolean
        // returns false. newInstance always sets the key.
        val showNavigationButton = arguments?.getBoolean(GO_TO_DETAILS_ENABLED_TAG) ?: true
        // configure adapter
        adapter = CountryListAdapter(languageHelper, showNavigationButton).apply {
            // The event is tracked before the view model call; viewModel is assigned in
            // onViewCreated, so toggles must come after that.
            setOnToggleListener(object : ToggleListener {
                override fun onToggled(countryId: String, state: Boolean) {
                    trackEvent(
                        "favorite", "widget_country_list",
                        "country_id" to countryId,
                        "state" to if (state) "on" else "off"
                    )
                    viewModel.onFavoriteCountry(CountryId(countryId), state)
                }
            })
            setOnCountryClickListener(object : ItemSelectionListener {
                // The raw id string is wrapped in CountryId, which CountryDetailsFragmentArgs
                // later requires to be present and non-null.
                override fun onItemSelected(countryId: String) {
                    trackEvent("select", "widget_country_list", "country_id" to countryId)
                    navigateTo(ScreenNames.countryDetails.value)
                    findNavController().navigate(NavGraphDirections.actionCountryDetails(CountryId(countryId)))
                }
            })
        }
        // The decorator draws section headers using the adapter created just above.
        StickyHeaderItemDecorator(adapter).attachToRecyclerView(binding.list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the view model lives in the parent fragment's Koin scope
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(
                qualifier = null,
                state = null,
                owner = { ViewModelOwner.from(requireParentFragment()) },
                clazz = AllCountriesViewModel::class,
                parameters = null
            )
        binding.list.adapter = adapter
        viewModel.run {
            favoriteResult.observe(viewLifecycleOwner, Observer { state ->
                if (state is FavoriteScreenState.LimitReached) {
                    // Only LimitReached triggers a full rebind. Other favorite results are ignored by
                    // this screen.
                    adapter.notifyDataSetChanged()
                }
            })
            // Each emitted list replaces the adapter's countries as a whole.
            countryItems.observe(viewLifecycleOwner, Observer { list ->
                adapter.submitCountries(list)
            })
            // Favorite ids from the stream update which rows show as selected.
            favoriteCountryIds.observe(viewLifecycleOwner, Observer { list ->
                adapter.updateSelection(list)
            })
        }
    }

    companion object {
        /**
         * Bundle key read in setupRecyclerView to decide whether rows show a navigation button.
         */
        const val GO_TO_DETAILS_ENABLED_TAG = "go_to_details_enabled_tag_"

        fun newInstance(showNavigationButton: Boolean): AllCountriesFragment {
            return AllCountriesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(GO_TO_DETAILS_ENABLED_TAG, showNavigationButton)
                }
            }
        }
    }
}
