/*
 * Connects a RecyclerView to a new CountriesAdapter and hides the list when it has no items. The
 * constructor passes the optional country and retry listeners and the compact flag into the
 * adapter before attaching it. setItems then sets the list's visibility and hands the items to the
 * adapter, which rebinds every row.
 */
package com.rentefen.obs.widget_medals.ui.countries

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.listeners.ItemSelectionListener

internal class CountriesListController(
	val listView: RecyclerView,
	countryListener: ItemSelectionListener? = null,
	retryListener: CountriesAdapter.OnRetryListener? = null,
	compact: Boolean = false,
	private val hideWhenEmpty: Boolean = true
) {

	private val adapter = CountriesAdapter()

	/**
	 * Null listeners are wrapped rather than passed on, because the adapter setters take non-null
	 * listeners; with a null listener, taps do nothing.
	 */
	init {
		adapter.compact = compact
		adapter.setOnCountryClickListener(object : ItemSelectionListener {
			override fun onItemSelected(countryId: String) {
				countryListener?.onItemSelected(countryId)
			}
		})

		adapter.setOnRetryListener(CountriesAdapter.OnRetryListener { retryListener?.onRetry() })

		listView.adapter = adapter
	}

	fun setItems(items: List<IndexedItem>) {
		// When hideWhenEmpty is false, an empty list stays VISIBLE.
		listView.visibility =
			if (items.isEmpty() && hideWhenEmpty) View.GONE else View.VISIBLE

		adapter.items = items
	}

	companion object
}
