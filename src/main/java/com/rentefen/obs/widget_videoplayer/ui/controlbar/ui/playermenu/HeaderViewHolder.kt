/*
 * Recycler view holder for the player menu's header row, built on the title_overlay layout exposed
 * as layoutRes. The adapter creates it with a listener and calls bind for each position. Tapping
 * the row reports a header selection, not an item id.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_videoplayer.R
import com.rentefen.obs.widget_videoplayer.databinding.TitleOverlayBinding
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.PlayerMenuHeaderViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenuAdapter.OnItemSelectedListener
import timber.log.Timber

internal class HeaderViewHolder(itemview: View, var listener: OnItemSelectedListener?) : RecyclerView.ViewHolder(itemview) {

    private val binding = TitleOverlayBinding.bind(itemView)

    init {
        // Registered once per holder. The lambda reads listener at click time, so assigning a new
        // listener later still takes effect.
        itemview.setOnClickListener {
            listener?.onItemSelected(isHeader = true)
        }
    }

    fun bind(viewData: PlayerMenuHeaderViewData) {
        // Checking treeCount first skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "bind: label = ${viewData.label}, contentId = ${viewData.contentId}")
        }
        when {
            viewData.label != null -> {
                binding.titleText.text = viewData.label
            }
            viewData.contentId != null -> {
                binding.titleText.setTextById(viewData.contentId)
            }
        }
    }

    companion object {
        val layoutRes = R.layout.title_overlay
    }
}
