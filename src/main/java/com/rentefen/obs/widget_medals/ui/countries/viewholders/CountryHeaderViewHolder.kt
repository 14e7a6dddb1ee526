/*
 * Holds a country header row that binds no data; its companion exposes the layout resource an
 * adapter inflates for it.
 */
package com.rentefen.obs.widget_medals.ui.countries.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_medals.R

class CountryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        private val layoutId = R.layout.medals_country_header_item

        fun getLayoutId(): Int = layoutId
    }
}
