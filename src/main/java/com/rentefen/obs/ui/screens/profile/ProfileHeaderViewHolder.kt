/*
 * Holds a menu header row: it binds MenuTitleBinding to the inflated view and sets the title from
 * a ProfileMenuHeader's titleId, and the adapter uses its layout id as the view type.
 */
package com.rentefen.obs.ui.screens.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.databinding.MenuTitleBinding
import tv.obs.ovp.bei.R

class ProfileHeaderViewHolder(
    view:View
): RecyclerView.ViewHolder(view) {
    private val binding = MenuTitleBinding.bind(itemView)

    companion object {
        private val layoutId = R.layout.listitem_settings_header
        fun getLayoutId() = layoutId
    }

    fun bind(item: ProfileMenuHeader) = binding.titleMenu.setTextById(item.titleId)
}
