/*
 * A binding factory handed to BaseFragment, forwarding the inflater, container and attach flag to
 * FragmentSearchResultsBinding.inflate.
 */
package com.rentefen.obs.ui.screens.search.results

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentefen.obs.databinding.FragmentSearchResultsBinding

object SearchResultsInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchResultsBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSearchResultsBinding =
        FragmentSearchResultsBinding.inflate(inflater, container, attachToRoot)
}
