/*
 * An abstract results page that shows one search's items in a list, or a progress bar, an empty
 * message or an error in its place. Two streams feed it: the view model's viewStates drive the
 * status views through renderState, and observeItems subscribes to the item list and passes
 * non-empty lists to the subclass's showItems. Scrolling near the end calls requestReload, which
 * makes viewStates emit again. Every settled state (content, empty or failed) calls resetLoading
 * on the scroll listener. observeItems needs the view to exist because it uses viewLifecycleOwner.
 */
package com.rentefen.obs.ui.screens.search.results

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.rentefen.obs.commonui.EndlessScrollListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.databinding.FragmentSearchResultsBinding
import org.koin.android.ext.android.inject

abstract class SearchResultsFragment<VM> : BaseFragment<FragmentSearchResultsBinding>(SearchResultsInflater) {

    /**
     * Despite its name this is a scroll listener, not a list adapter. setupAdapter attaches it to
     * the list and onDestroyView removes it.
     */
    val loadMoreAdapter: EndlessScrollListener = EndlessScrollListener()
    /**
     * Created lazily, so createViewModel runs on first use rather than during construction.
     */
    val viewModel: SearchResultsViewModel<*, VM> by lazy { createViewModel() }

    private val navigator: ErrorSnackbarHelper by inject()

    /** Each search gives a new results stream; only the latest one is observed. */
    private var searchResults: LiveData<List<VM>>? = null

    override val setupSuppressed: Boolean = true

    abstract fun createViewModel(): SearchResultsViewModel<*, VM>
    abstract fun showItems(items: List<VM>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        viewModel.viewStates.observe(viewLifecycleOwner, ::renderState)
    }

    override fun onDestroyView() {
        // Detaches loadMoreAdapter before the view is torn down. setupAdapter attaches it again
        // when the view is recreated.
        binding.searchResultsList.clearOnScrollListeners()
        super.onDestroyView()
    }

    fun observeItems() {
        // Returns early when the fragment is not attached.
        if (context == null) return
        // Removes the observer from the previous search's stream, so old results can no longer
        // reach showItems.
        searchResults?.removeObservers(viewLifecycleOwner)
        // This is null when the helper has no filter, and then nothing is observed.
        searchResults = viewModel.getSearchResults()
        searchResults?.observe(viewLifecycleOwner) {
            // An empty list shows the empty message instead of passing nothing to showItems.
            if (it.isEmpty()) {
                showEmptyState()
            } else {
                showItems(it)
            }
        }
    }

    fun renderState(viewState: SearchResultsViewState) {
        when (viewState) {
            is SearchResultsViewState.LoadingState -> {
                hideStatusViews()
                binding.progressBar.show()
            }
            is SearchResultsViewState.ContentState -> {
                hideStatusViews()
                binding.searchResultsList.show()
                loadMoreAdapter.resetLoading()
            }
            is SearchResultsViewState.EmptyState -> {
                // The list is replaced only if the adapter holds no items. With 20 items already
                // shown, an empty reload leaves them on screen. With no adapter set, itemCount is
                // null, so the check fails.
                if (binding.searchResultsList.adapter?.itemCount == 0) {
                    hideStatusViews()
                    binding.searchResultsList.hide()
                    showEmptyState()
                }
                loadMoreAdapter.resetLoading()
            }
            is SearchResultsViewState.Failed -> {
                hideStatusViews()
                showError(viewState.error)
                loadMoreAdapter.resetLoading()
            }
        }
    }

    fun hideStatusViews() {
        binding.progressBar.hide()
        binding.emptySearchResults1.hide()
        binding.emptySearchResults2.hide()
    }

    fun setupAdapter() {
        loadMoreAdapter.listener = (object : EndlessScrollListener.Listener {

            override fun onScrolledDown() = Unit

            override fun onReachedStart() = Unit

            // Reaching the end triggers a reload, which rebuilds viewStates from a fresh
            // fetchResultStream.
            override fun onNearEnd() {
                viewModel.requestReload()
            }
        })

        binding.searchResultsList.addOnScrollListener(loadMoreAdapter)
    }

    fun showEmptyState() {
        binding.progressBar.hide()
        binding.searchResultsList.hide()
        binding.emptySearchResults1.show()
        binding.emptySearchResults1.setTextById("search/results.noResultsMessage1")
        binding.emptySearchResults2.show()
        binding.emptySearchResults2.setTextById("search/results.noResultsMessage2")
    }

    /**
     * Keeps the first empty-message line visible with the second hidden, and also reports the
     * error in a snackbar. requireView throws if the view is already gone.
     */
    override fun showError(error: DomainError) {
        binding.progressBar.hide()
        binding.emptySearchResults2.hide()
        binding.searchResultsList.hide()
        binding.emptySearchResults1.show()
        binding.emptySearchResults1.setTextById("search/results.noResultsMessage1")
        navigator.showError(requireView(), error)
    }
}
