/*
 * Attaches a SportsAdapter to the given RecyclerView and passes item updates on to it. Dismiss
 * callbacks reach the optional listener given at construction, or are dropped when that listener
 * is null.
 */
package com.rentefen.obs.widget_medals.ui.sports

import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.listeners.ItemDismissListener

internal class SportsList(
	listView: RecyclerView,
	listener: ItemDismissListener?
) {

	private val adapter = SportsAdapter()

	init {
		adapter.setListener(ForwardingListener(listener))
		listView.adapter = adapter
	}

	fun setItems(items: List<IndexedItem>) {
		adapter.setItems(items)
	}

	private class ForwardingListener(
		private val listener: ItemDismissListener?
	) : ItemDismissListener {

		override fun onItemDismissed(id: String) {
			listener?.onItemDismissed(id)
		}
	}

	companion object
}
