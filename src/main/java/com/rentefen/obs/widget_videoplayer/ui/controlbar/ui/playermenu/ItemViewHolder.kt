/*
 * Recycler view holder for a selectable player menu entry on the text_overlay layout. bind shows
 * the entry's text and marks it selected, showing its overlay only when chosen. Taps are routed to
 * the listener with the entry's id.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.databinding.TextOverlayBinding
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.PlayerMenuItemViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.OnItemSelectedListener

internal class ItemViewHolder(itemview: View, var listener: OnItemSelectedListener?) : RecyclerView.ViewHolder(itemview) {

    private val binding = TextOverlayBinding.bind(itemView)

    companion object {
        val layoutRes = R.layout.text_overlay
    }
    fun bind(viewData: PlayerMenuItemViewData) {
        when {
            viewData.label != null -> {
                binding.titleText.text = viewData.label
            }
            viewData.contentId != null -> {
                binding.titleText.setTextById(viewData.contentId)
            }
        }

        // A null isSelected counts as unselected. The overlay's visibility then follows the text
        // view's selected state.
        binding.titleText.isSelected = viewData.isSelected ?: false

        binding.overlayView.visibility = when {
            binding.titleText.isSelected -> View.VISIBLE
            else -> View.GONE
        }

        // Set on every bind rather than in init, so the lambda captures the id of the entry this
        // recycled holder currently shows.
        itemView.setOnClickListener {
            listener?.onItemSelected(viewData.id)
        }
    }
}
