/*
 * Renders one ProfileMenuItem: its title is set from the text key, and a click passes the item's
 * navigation id to the adapter's selection listener, which does the navigating.
 */
package com.rentefen.obs.ui.screens.profile

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.databinding.ChevronMenuItemBinding
import tv.obs.ovp.bei.R

class ProfileMenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ChevronMenuItemBinding.bind(itemView)

    fun bind(
        item: ProfileMenuItem,
        itemSelectionListener: ProfileMenuAdapter.OnItemSelectedListener
    ) {

        binding.titleMenu.setTextById(item.titleId)
        itemView.setClickHandler {
            itemSelectionListener.onItemSelected(item.navId)
        }
    }

    companion object {

        /**
         * Layout the adapter inflates for this holder; it must hold the views that
         * ChevronMenuItemBinding binds in the constructor.
         */
        @LayoutRes
        val layoutRes = R.layout.listitem_settings_option
    }
}
