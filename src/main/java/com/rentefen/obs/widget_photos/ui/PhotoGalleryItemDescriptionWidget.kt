/*
 * Hosts a DescriptionAdapter on the binding's list, attached once at construction. Each list given
 * to setItems goes to the adapter, which replaces and redraws all rows.
 */
package com.rentefen.obs.widget_photos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.widget_photos.data.PhotoGalleryData
import com.rentefen.obs.widget_photos.databinding.PhotoListBinding

class PhotoGalleryItemDescriptionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PhotoListBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: DescriptionAdapter = DescriptionAdapter()

    init {
        binding.list.adapter = adapter
    }

    fun setItems(items: List<PhotoGalleryData>) {
        adapter.setItems(items)
    }

}
