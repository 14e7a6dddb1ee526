package com.rentefen.obs.commonui.overview_fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.adapters.PageChangeListener
import com.rentefen.obs.commonui.databinding.FragmentOverviewBinding
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hideKeyboard
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.search.CustomSearchBar
import com.rentefen.obs.commonui.search.ExpandableSearchView
import com.rentefen.obs.commonui.search.GesturesListener
import com.rentefen.obs.commonui.tabview.CustomTabLayout
import kotlin.math.abs

/**
 * Abstract base fragment for overview screens with search functionality.
 * Provides reusable search bar, view pager, tabs, and pull-to-refresh behavior.
 */
abstract class BaseOverviewFragment : BaseFragment<FragmentOverviewBinding>(FragmentOverviewBinding::inflate) {


    /**
     * Called from onViewCreated after the lateinit views are assigned and theme colors applied, so
     * overrides may read them.
     */
    abstract fun setupFragments()

    /**
     * Called only at the end of setupTabs, once the tab layout is bound to the pager.
     */
    abstract fun loadTabContent()
    /**
     * Called for every query change from the expandable search view, after the results header is
     * shown.
     */
    abstract fun performSearch(query: String)
    abstract fun setupFilteredList()
    protected var searchAdapter: OverviewPagerAdapter? = null
    protected lateinit var overviewViewPager: ViewPager
    protected lateinit var searchClickListener: SearchListener
    protected lateinit var overviewTabLayout: CustomTabLayout
    protected lateinit var noResultFoundTextView: MultiLanguageTextView
    protected lateinit var filteredOverviewList: RecyclerView
    override val menuActions = listOf(ToolbarOption.MAIN)

    private var themeMode = ThemeMode.LIGHT

    enum class ThemeMode { DARK, LIGHT }

    companion object {
        /**
         * Index of the favorites tab; showResultCount writes its title at this position.
         */
        const val FAVORITES_TAB_POS = 1
    }

    /**
     * Observes appbar offset changes to fade the toolbar.
     */
    private fun onAppBarFadeChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Offset callbacks can arrive when no binding is available; return before touching views.
        if (!isBindingAvailable) return

        // Converted to Float so the division below is fractional; integer division would give only
        // 0 or 1 for in-range offsets.
        val scrollRange = appBarLayout.totalScrollRange.toFloat()
        // Example: range 200, offset -50 gives alpha 0.75; offset -200 (fully collapsed) gives 0.
        val alpha = 1.0f - abs(verticalOffset / scrollRange)

        binding.toolbar.alpha = alpha
    }

    /**
     * Observes appbar offset changes.
     */
    private fun onSearchAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        if (!isBindingAvailable) return

        val scrollRange = appBarLayout.totalScrollRange
        // True only when the app bar is fully collapsed. An expanded search view is never faded
        // out by scrolling; only a collapsed one is.
        if (abs(verticalOffset) - scrollRange == 0) {
            fadeIn(binding.expandableSearchView)
        } else if (binding.expandableSearchView.getExpansionState() == ExpandableSearchView.ExpansionState.COLLAPSED) {
            fadeOut(binding.expandableSearchView)
        }
    }

    /**
     * Observes search state changes and updates UI based on expansion state.
     */
    private fun onSearchStateChanged(newState: ExpandableSearchView.ExpansionState) {
        if (!isBindingAvailable) return

        when (newState) {
            ExpandableSearchView.ExpansionState.EXPANDED -> {
                fadeOut(binding.overviewViewPager)
                fadeIn(binding.filteredOverviewListContainer)
            }
            ExpandableSearchView.ExpansionState.COLLAPSED -> {
                // Clearing text on collapse makes the next expansion start with an empty query.
                binding.expandableSearchView.clearText()
                fadeIn(binding.overviewViewPager)
                fadeOut(binding.filteredOverviewListContainer)
                binding.customSearchBar.clearSearchFocus()
            }
        }
    }

    /**
     * Observes search query changes.
     */
    private fun onSearchQueryChanged(query: String) {
        if (!isBindingAvailable) return

        // The header is shown before the subclass search runs, on every query including empty
        // ones.
        show(binding.resultsHeader)
        performSearch(query)
    }

    /**
     * Clears the search text, expands the search view and collapses the app bar.
     */
    protected fun collapseSearch() {
        binding.expandableSearchView.clearText()
        binding.expandableSearchView.expand()
        // Collapsing the app bar fully makes onSearchAppBarOffsetChanged fade the search view in.
        binding.appBar.setExpanded(false)
    }

    /**
     * Shows result count for tabs in format "X/Y".
     */
    protected fun showResultCount(visible: Int, total: Int) {
        // Example: visible 3, total 10 sets the favorites tab title to "3/10".
        overviewTabLayout.setTabTitle(FAVORITES_TAB_POS, String.format("%d/%d", visible, total))
    }

    /**
     * Shows the "no results found" message for the given query.
     */
    protected fun showNoResultFound(contentId: String, param: String, query: String) {
        show(noResultFoundTextView)
        // The query is supplied as the value for the placeholder named by param.
        noResultFoundTextView.setTextById(contentId, param to query)
    }

    /**
     * Empty state hook; does nothing.
     */
    protected fun onEmptyStateChanged(isEmpty: Boolean) {
    }

    /**
     * Handles pull-to-refresh.
     * Implemented by subclasses.
     */
    protected abstract fun onRefresh()

    /**
     * Updates search bar theme based on focus state.
     */
    private fun updateSearchBarTheme(isFocused: Boolean) {

        // themeMode is DARK only after applyThemeColors ran with a non-null context; otherwise the
        // light drawables are used.
        when (themeMode) {
            ThemeMode.DARK -> {
                updateSearchBarTheme(isFocused, R.drawable.bg_search_bar_primary, R.drawable.bg_search_bar_primary_tr)
            }
            ThemeMode.LIGHT -> {
                updateSearchBarTheme(isFocused, R.drawable.bg_search_bar, R.drawable.bg_search_bar_tr)
            }
        }
    }

    private fun updateSearchBarTheme(isFocused: Boolean, focused: Int, unfocused: Int) {
        if (isFocused) {
            binding.customSearchBar.setBackgroundResource(focused)
        } else {
            binding.customSearchBar.setBackgroundResource(unfocused)
        }
    }

    /**
     * Applies the dark theme colors.
     */
    private fun applyThemeColors() {
        // Set toolbar background color
        context?.let { ctx ->
            val backgroundColor = ContextCompat.getColor(ctx, R.color.primary)
            binding.appBar.setBackgroundColor(backgroundColor)

            // Set search view button icon to primary theme
            binding.expandableSearchView.applyColors(
                R.color.primary,
                R.drawable.ic_search_primary,
                R.color.on_primary
            )

            // Set tab layout style to dark
            overviewTabLayout.setTabStyle(CustomTabLayout.TabLayoutStyle.DARK)

            // Set label text colors
            val textColor = ContextCompat.getColor(ctx, R.color.on_primary)
            binding.titleText.setTextColor(textColor)
            binding.subtitleText.setTextColor(textColor)

            // Set search bar icon and style to dark
            binding.customSearchBar.style = CustomSearchBar.SearchBarStyle.DARK
            binding.expandableSearchView.setSearchButtonIcon(R.drawable.ic_search_primary)

            // Set only inside the context block; with a null context nothing changes and the mode
            // stays LIGHT.
            themeMode = ThemeMode.DARK
        }
    }

    /**
     * Sets up fragment lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set true here and reset to false near the end of onViewCreated.
        isCreated = true
    }

    /**
     * Called after view is created.
     * Sets up UI components, observers, and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These must be assigned before applyThemeColors and the subclass hooks below, which read
        // them; earlier access throws UninitializedPropertyAccessException.
        overviewViewPager = view.findViewById(R.id.overviewViewPager)
        noResultFoundTextView = view.findViewById(R.id.noResultFoundTextView)
        filteredOverviewList = view.findViewById(R.id.filteredOverviewList)
        // Initialize tab layout
        overviewTabLayout = view.findViewById(R.id.overviewTabLayout)

        // Apply theme colors
        applyThemeColors()

        // Set up observers
        observeAppBar()
        // Listeners are attached before the subclass hooks run, so state changes those hooks
        // trigger are already observed.
        observeSearchState()
        observeSearchQuery()

        // Set up fragments for view pager
        setupFragments()

        // Set up search bar
        setupSearchBar()

        // Set up filtered list
        setupFilteredList()

        // Set up pull-to-refresh
        pullToRefreshLayout?.isEnabled = false
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onPullRefreshOffsetChanged(appBarLayout, verticalOffset)
        })

        isCreated = false
        // The subclass refresh runs before the refresh is tracked.
        pullToRefreshLayout?.setOnRefreshAction {
            onRefresh()
            trackPullToRefresh()
        }


        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        this@BaseOverviewFragment.requireActivity()
            .onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                // While search is expanded, back collapses it instead of leaving the screen.
                if (binding.expandableSearchView.getExpansionState() == ExpandableSearchView.ExpansionState.EXPANDED) {
                    binding.expandableSearchView.collapse()

                } else {
                    // Disabled first; it stays disabled for the rest of this view's lifetime, so
                    // later back presses skip it.
                    this.isEnabled = false
                    this@BaseOverviewFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        // Set up appbar fade observer
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarFadeChanged(appBarLayout, verticalOffset)
        })
    }

    /**
     * Observes app bar offset changes to show or hide the search view.
     */
    private fun observeAppBar() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onSearchAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    /**
     * Configures the search bar listeners depending on whether its text is focusable.
     */
    private fun setupSearchBar() {
        binding.customSearchBar.apply {
            setOnClickListener { onSearchBarClicked(it) }

            // An editable bar drives search through typing and keys; a non-editable one only
            // collapses into the expandable search view on submit.
            if (isEditTextFocusable) {
                // Makes the keyboard show a search action key for single-line text.
                setImeOptionsAndInputType(EditorInfo.IME_ACTION_SEARCH, InputType.TYPE_CLASS_TEXT)
                setOnEditorActionListener { view, actionId, event -> onSearchKeyPressed(view, actionId, event) }
                setOnTextChangeListener { onSearchTextTyped(it.orEmpty()) }
                setOnSubmitListener { onSearchTextSubmitted(it.orEmpty()) }
                setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }
                gesturesListener = object :
                    GesturesListener {
                    override fun onOpened() {}
                    override fun onClosed() {
                        trackEvent("clear", "widget_search_field")
                    }
                    override fun onFocusChanged(focused: Boolean) {}
                }
                this@BaseOverviewFragment.binding.contentLayout.setOnClickListener { onSearchBackClicked(it) }
            }else{
                setOnSubmitListener { onSearchSubmittedUnfocused(it.orEmpty()) }
            }
        }
    }

    /**
     * Sets up view pager, tab layout, and filtered results list.
     */
    protected fun setupTabs(
        tabAllSport: CustomTabLayout.TabData,
        tabFavorites: CustomTabLayout.TabData
    ) {
        // Set up tab layout with view pager
        overviewTabLayout.setupWithViewPager(overviewViewPager)

        // Set default font and localized titles
        overviewTabLayout.setCustomMultilanguageTabViews(
            listOf(tabAllSport.titleContentId, tabFavorites.titleContentId)
        )

        // Add tracking listener for tab selection
        overviewViewPager.addOnPageChangeListener(object : PageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Position 0 reports the all-sport screen id; any other position reports the
                // favorites one.
                trackEvent("select", "widget_selection_tabs","tab_id" to
                        (if (position == 0) tabAllSport.screenId else tabFavorites.screenId).value
                )
            }
        })

        loadTabContent()
    }

    /**
     * Unfocuses the search bar and hides the keyboard.
     */
    private fun onSearchBackClicked(view: View) {
        // The unfocused background is applied before focus is cleared.
        updateSearchBarTheme(false)
        binding.customSearchBar.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this@BaseOverviewFragment.getView()?.windowToken, 0)
    }

    /**
     * Called when search is submitted.
     * Collapses the search view and updates UI.
     */
    private fun onSearchSubmittedUnfocused(text: String) {
        collapseSearch()
        binding.customSearchBar.clearSearchFocus()
        trackEvent("search_button",
            "widget_search_field"
        )
    }

    /**
     * Called when search bar is clicked.
     * Updates the search bar theme when its text is focusable, otherwise collapses the search.
     */
    private fun onSearchBarClicked(view: View) {
        if (binding.customSearchBar.isEditTextFocusable) {
            updateSearchBarTheme(true)
        } else {
            collapseSearch()
        }
    }

    /**
     * Called when a key is pressed in the search field.
     * Handles Enter key to submit search and track it.
     */
    private fun onSearchKeyPressed(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The theme switches to focused for any editor action, even ones not handled below.
        updateSearchBarTheme(true)

        // Check if it's the search action or the ENTER key press
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null &&
            event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Only the search action or the ENTER key-down submits; other actions fall through
            // and return false. The text is passed untrimmed here.
            searchClickListener.onSearchSubmitted(textView?.text.toString())

            // Track search event
            trackEvent("search_keyboard",
                "widget_search_field"
            )
            // Returning true consumes the key event.
            return true
        }
        return false
    }

    /**
     * Called when text is changed in search field.
     * Updates search bar theme to focused state.
     */
    private fun onSearchTextTyped(text: String) {
        if (!isBindingAvailable) return

        updateSearchBarTheme(true)
    }

    /**
     * Called when submit button is clicked in search field.
     * Hides the keyboard, submits the trimmed text and tracks the event.
     */
    private fun onSearchTextSubmitted(filterText: String) {
        binding.customSearchBar.hideKeyboard()


        // Example: "  run " is submitted as "run".
        searchClickListener.onSearchSubmitted(filterText.trim())

        // Track search event
        trackEvent(
            "search_button",
            "widget_search_field"
        )
    }

    /**
     * Called when focus state changes in search field.
     * Updates search bar theme based on focus state.
     */
    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
        // Every focus change restyles the bar; only gaining focus is tracked.
        updateSearchBarTheme(hasFocus)

        if (hasFocus) {
            trackEvent(
                "focus",
                "widget_search_field"
            )
        }
    }

    /**
     * Sets the listener notified when a search is submitted.
     */
    protected fun setSearchListener(
        searchListener: SearchListener
    ) {
        // Must be called before any search is submitted; both submit paths read this lateinit
        // property.
        searchClickListener = searchListener
    }

    /**
     * Observes the search view state to handle expansion/collapse.
     */
    fun observeSearchState() {
        binding.expandableSearchView.setExpansionListener { newState ->
            onSearchStateChanged(newState)
        }
    }

    /**
     * Observes search query changes and updates UI accordingly.
     */
    private fun observeSearchQuery() {
        binding.expandableSearchView.setSearchTextListener { query ->
            onSearchQueryChanged(query.orEmpty())
        }
    }

    /**
     * Sets the overview titles.
     */
    protected fun setOverviewTitles(
        overviewTitleId: String,
        overviewSubtitleId: String
    ) {
        binding.titleText.setTextById(overviewTitleId)
        binding.subtitleText.setTextById(overviewSubtitleId)
    }

    private fun onPullRefreshOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!isBindingAvailable) return

        // Refresh may intercept touches only at offset 0, when the app bar is fully expanded, so
        // pulling down mid-scroll moves the bar instead.
        pullToRefreshLayout?.setShouldInterceptEvent(verticalOffset == 0)

    }

    /**
     * Called when search hint text is updated.
     * Updates both search bar and search view hint.
     */
    protected fun setSearchHint(searchEditTextId: String) {
        // The same content id is used for both hints so the collapsed and expanded fields match.
        binding.customSearchBar.setHintByContentId(searchEditTextId)
        binding.expandableSearchView.setExpandableEditTextHintById(searchEditTextId)
    }

    /**
     * Sets the focusable state of the search edit text.
     */
    protected fun setSearchEditTextFocusable(focusable: Boolean) {
        binding.customSearchBar.isEditTextFocusable = focusable
    }
}
