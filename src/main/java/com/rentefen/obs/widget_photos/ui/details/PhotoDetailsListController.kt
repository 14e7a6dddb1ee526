/*
 * Creates a PhotoDetailsAdapter and attaches it to the given RecyclerView at construction. After
 * that, item lists passed to setItems go to the adapter's photos.
 */
package com.rentefen.obs.widget_photos.ui.details

import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData

class PhotoDetailsListController(listView: RecyclerView) {

    private val adapter: PhotoDetailsAdapter

    init {
        adapter = PhotoDetailsAdapter()
        listView.adapter = adapter
    }

    fun setItems(items: List<PhotoDetailViewData>) {
        adapter.photos = items
        adapter.notifyDataSetChanged()
    }
}
