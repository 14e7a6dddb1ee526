/*
 * Runs the search screen: a search bar above a tab strip and a view pager with one results page
 * per search category. A query submitted by the bar's button or the keyboard's search key is
 * trimmed and stored in the view model. It is then shown in the subtitle and makes the visible
 * page re-observe its items, which also hides the keyboard. Selecting another page refreshes that
 * page the same way. Touches outside the focused bar, and any collapse of the app bar, drop focus
 * and hide the keyboard.
 */
package com.rentefen.obs.ui.screens.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenIdConstants
import com.rentefen.obs.commonui.adapters.PageChangeListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.commonui.search.CustomSearchBar
import com.rentefen.obs.commonui.search.GesturesListener
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import com.rentefen.obs.core.model.search.SearchCategory
import com.rentefen.obs.databinding.FragmentSearchBinding
import com.rentefen.obs.ui.screens.search.results.SearchResultsFragment
import com.rentefen.obs.ui.screens.search.results.SearchResultsPagerAdapter
import com.rentefen.obs.ui.screens.search.results.athletes.AthleteResultsFragment
import com.rentefen.obs.ui.screens.search.results.countries.CountryResultsFragment
import com.rentefen.obs.ui.screens.search.results.sports.SportResultsFragment
import com.rentefen.obs.ui.screens.search.results.videos.VideoSearchFragment
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.viewModel

class SearchFragment : BaseFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
    AndroidScopeComponent {

    override val scope by fragmentScope()

    /**
     * Owned by this fragment through its Koin scope, so the stored query outlives a recreated view
     * and updateSubtitle can show it again.
     */
    private val viewModel: SearchViewModel by scope.viewModel(owner = { ViewModelOwner.from(this, this) })
    /**
     * Built once in setupViewPager and kept when the view is recreated; refreshCurrentTab reads
     * its page list.
     */
    private lateinit var pagerAdapter: SearchResultsPagerAdapter

    override val screenId = ScreenNames.search
    override val screenName: String = "search/hint"

    override val windowStyle = ToolbarStyle.WHITE
    override val menuActions = listOf(ToolbarOption.CLOSE_BIG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSubtitle()

        binding.run {
            setupSearchBar()
            setupViewPager()
            updateSubtitle()

            overviewCoordinatorLayout.setOnTouchListener(::onRootTouch)
            overviewAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged))
        }
    }

    private fun onRootTouch(
        @Suppress("UNUSED_PARAMETER") rootView: View,
        motionEvent: MotionEvent
    ) = handleTouchOutside(motionEvent)

    private fun onAppBarOffsetChanged(
        @Suppress("UNUSED_PARAMETER") appBar: AppBarLayout,
        verticalOffset: Int
    ) {
        // The listener can fire when no binding is available, and hideKeyboard reads the binding,
        // so it bails out first.
        if (!isBindingAvailable) {
            return
        }

        // Hide the keyboard as soon as the app bar starts collapsing
        if (verticalOffset < 0) {
            hideKeyboard()
        }
    }

    private fun onSearchSubmitted(input: String) {
        performSearch(input)
        trackEvent("search_button", "widget_search_field")
    }

    private fun onSearchEditorAction(
        @Suppress("UNUSED_PARAMETER") v: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER") event: KeyEvent?
    ): Boolean {
        // Only the keyboard's search action is consumed; returning false leaves any other action
        // to default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(binding.searchResultsCustomSearchBar.inputText)
            trackEvent("search_keyboard", "widget_search_field")
            true
        } else false
    }

    private fun onSearchFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            trackEvent("focus", "widget_search_field")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        // Tab titles and the position-to-category lookup in onPageSelected both index this sorted
        // list, while pages come from the map's insertion order.
        val searchCategories = SearchCategory.values().sortedBy { it.order }
        // Fresh instances are made on every call; onPageSelected reads screenId from these
        // instances, not from the adapter's pages.
        val fragments = mapOf(
            SearchCategory.VIDEO to VideoSearchFragment(),
            SearchCategory.SPORTS to SportResultsFragment(),
            SearchCategory.ATHLETES to AthleteResultsFragment(),
            SearchCategory.COUNTRIES to CountryResultsFragment()
        )

        if (!::pagerAdapter.isInitialized) {
            pagerAdapter = SearchResultsPagerAdapter(childFragmentManager).apply {
                this.fragments = fragments.values.toList()
            }
        }

        binding.searchViewPager.run {
            adapter = pagerAdapter
            // Keeps every page alive (four here), so the page that refreshCurrentTab picks out is
            // always an existing fragment.
            offscreenPageLimit = searchCategories.size
            addOnPageChangeListener(
                object : PageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) = Unit

                    override fun onPageSelected(position: Int) {
                        refreshCurrentTab()
                        // For example, position 2 maps to the third category in sort order, then
                        // to that category's fragment; if no fragment matches, EMPTY is reported.
                        val tabId = fragments[searchCategories[position]]?.screenId
                            ?: TrackedScreenIdConstants.EMPTY
                        trackEvent(
                            "select",
                            "widget_selection_tabs",
                            "tab_id" to tabId.value
                        )
                    }
                }
            )
            // Touches on the pager also drop search focus; handleTouchOutside returns false, so
            // swiping still works.
            setOnTouchListener(::onPagerTouch)
        }

        binding.searchTabLayout.run {
            setupWithViewPager(binding.searchViewPager)
            setCustomMultilanguageTabViews(searchCategories.map { it.contentId })
            setTabStyle(CustomTabLayout.TabLayoutStyle.LIGHT)
            // Starts on the first tab, whichever category sorts first.
            getTabAt(0)?.select()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onPagerTouch(
        @Suppress("UNUSED_PARAMETER") view: View,
        motionEvent: MotionEvent
    ) = handleTouchOutside(motionEvent)

    private fun performSearch(input: String) {
        // Whitespace-only input trims to length 0 and is ignored entirely; the tracked text is the
        // untrimmed input.
        input.trim().run {
            if (length > 0) {
                // Assigning the query triggers the helper's refresh and filter calls before the
                // page re-observes its items.
                viewModel.query = this
                updateSubtitle()
                refreshCurrentTab()
                trackSearch(input, ScreenNames.search.value)
            }
        }
    }

    private fun setupSearchBar() {
        binding.searchResultsCustomSearchBar.run {
            style = CustomSearchBar.SearchBarStyle.LIGHT_EXTRA
            setHintByContentId("search/results.hint")
            inputText = ""
            // A null submission becomes an empty string, which performSearch then ignores.
            setOnSubmitListener { onSearchSubmitted(it.orEmpty()) }
            setImeOptionsAndInputType(
                EditorInfo.IME_ACTION_SEARCH,
                InputType.TYPE_CLASS_TEXT
            )
            setOnEditorActionListener(::onSearchEditorAction)
            setOnStateChangeListener(::onSearchFocusChanged)
            gesturesListener = object : GesturesListener {
                override fun onOpened() = Unit
                override fun onFocusChanged(hasFocus: Boolean) = Unit
                override fun onClosed() {
                    trackEvent("clear", "widget_search_field")
                }
            }
        }
    }

    // Drops the search focus when a touch starts outside the search bar
    private fun handleTouchOutside(event: MotionEvent): Boolean {
        // Acts only on the first finger-down while the bar has focus; the raw screen coordinates
        // are tested against the bar's global visible rectangle. If the bar spans y 100..200 and
        // the touch lands at y 900, the keyboard is hidden.
        if (event.action == MotionEvent.ACTION_DOWN && binding.searchResultsCustomSearchBar.hasFocus()) {
            Rect().run {
                binding.searchResultsCustomSearchBar.getGlobalVisibleRect(this)
                if (!contains(event.rawX.toInt(), event.rawY.toInt())) {
                    hideKeyboard()
                }
            }
        }
        // Never consumes the event, so the touched view still receives it.
        return false
    }

    private fun hideKeyboard() {
        // Focus is cleared first, then the soft input is closed using the fragment view's window
        // token.
        binding.searchResultsCustomSearchBar.clearSearchFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    private fun refreshCurrentTab() {
        (pagerAdapter.fragments[binding.searchViewPager.currentItem] as SearchResultsFragment<*>).run {
            observeItems()
        }
        // Hiding here means both a new search and a page change close the keyboard.
        hideKeyboard()
    }

    private fun updateSubtitle() {
        // With an empty query the subtitle stays hidden; otherwise it shows localized text with
        // the query filled into its placeholder.
        if (viewModel.query.isEmpty()) {
            binding.searchSubtitle.hide()
        } else {
            binding.searchSubtitle.setTextById(
                "search/results.searchQuery",
                "searchQuery" to viewModel.query
            )
            binding.searchSubtitle.show()
        }
    }
}
