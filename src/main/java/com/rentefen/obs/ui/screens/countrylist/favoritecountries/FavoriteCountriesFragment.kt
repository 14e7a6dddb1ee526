/*
 * Shows the user's favorite countries as a list inside a parent screen, with toggles to change a
 * favorite and taps to open a country's details. onViewCreated resolves the view model, builds the
 * adapter and wires its two listeners, then observes the view model's favorites stream, which
 * drives both the adapter rows and the empty-state text. Toggles go to the view model and clicks
 * go to navigation, each after a tracking event. onDestroyView undoes the adapter wiring, and
 * newInstance passes the one argument this screen reads.
 */
package com.rentefen.obs.ui.screens.countrylist.favoritecountries

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.overview_fragment.list_fragment.BaseOverviewListFragment
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.util.ParentViewModelProvider
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent
import tv.obs.ovp.bei.R

class FavoriteCountriesFragment : BaseOverviewListFragment() {
    override val screenId = ScreenNames.`countryListFavorites`
    override val setupSuppressed = true
    private lateinit var adapter: CountryListAdapter
    private lateinit var viewModel: FavoriteCountriesViewModel
    private val multiLanguageHelper by inject<MultiLanguageSortHelper>()

    override fun onDestroyView() {
        // The listener objects capture this fragment and its view model, so they are cleared and
        // the adapter is detached from the list before the base class tears down the view.
        adapter.clearListeners()
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved from the parent fragment's Koin scope, with the view model owned by the provider
        viewModel = KoinJavaComponent.getKoin()
            .getScope(requireParentFragment().getScopeId())
            .getViewModel(
                qualifier = null,
                state = null,
                owner = ParentViewModelProvider(this),
                clazz = FavoriteCountriesViewModel::class,
                parameters = null
            )

        context?.let {
            binding.list.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
        }

        // A fragment created without newInstance has no arguments, so this defaults to true and
        // details navigation stays enabled.
        val goToDetailsEnabled = arguments?.getBoolean(SHOW_FEATURED_COUNTRY_TAG) ?: true
        adapter = CountryListAdapter(multiLanguageHelper, goToDetailsEnabled).apply {
            setOnToggleListener(object : ToggleListener {
                override fun onToggled(itemId: String, newState: Boolean) {
                    // newState true is tracked as "on" and false as "off".
                    trackEvent(
                        "favorite",
                        "widget_country_list",
                        "country_id" to itemId,
                        "state" to if (newState) "on" else "off"
                    )

                    // The adapter is not changed here; the list shown afterwards comes only from
                    // what favoriteCountries emits next.
                    viewModel.onFavoriteCountry(itemId, newState)
                }
            })
            setOnCountryClickListener(object : ItemSelectionListener {
                override fun onItemSelected(id: String) {
                    trackEvent("select", "widget_country_list", "country_id" to id)
                    navigateTo(ScreenNames.`countryDetails`.value)
                    findNavController().navigate(NavGraphDirections.actionCountryDetails(CountryId(id)))
                }
            })
        }
        binding.list.adapter = adapter
        // The empty-state text is set once here, and updateFavoriteCountries only toggles its
        // visibility.
        binding.text.setTextById("countrylist/favorites.nofavorites")
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so no
        // emission reaches the adapter or binding after onDestroyView.
        viewModel.favoriteCountries.observe(viewLifecycleOwner) {
            updateFavoriteCountries(it)
        }
    }

    private fun updateFavoriteCountries(list: List<CountryViewData>) {
        // An empty list shows the no-favorites text over an empty adapter; a list with one or more
        // countries hides it.
        binding.text.isVisible = list.isEmpty()
        adapter.replaceCountries(list)
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onViewCreated, so both must use this
         * constant.
         */
        private const val SHOW_FEATURED_COUNTRY_TAG = "go_to_details_enabled_tag_"

        fun newInstance(goToDetailsEnabled: Boolean): FavoriteCountriesFragment =
            FavoriteCountriesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_FEATURED_COUNTRY_TAG, goToDetailsEnabled)
                }
            }
    }
}
