package com.rentefen.obs.widget_medals.ui.countries.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_medals.LayoutIds

/**
 * Header row that binds no data, so it only exposes its layout.
 */
class CountryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        private val layoutId = LayoutIds.countryHeaderItem

        fun getLayoutId(): Int = layoutId
    }
}
