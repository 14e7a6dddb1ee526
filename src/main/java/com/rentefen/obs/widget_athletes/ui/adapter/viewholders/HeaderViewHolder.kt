/*
 * Binds a sticky group header, looking up its image and name views on each bind, so any layout
 * with those two ids works.
 */
package com.rentefen.obs.widget_athletes.ui.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.widget_athletes.WidgetAthletesColors
import com.rentefen.obs.widget_athletes.R
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData

open class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: AthleteHeaderViewData) {
        val headerImage = itemView.findViewById<ImageView>(R.id.function_event_image)
        val headerText = itemView.findViewById<TextView>(R.id.function_event_name)
        // The subtitle color resource is the placeholder shown until the header image loads.
        Glide.with(itemView.context).load(data.imageUrl).placeholder(WidgetAthletesColors.subtitleColor).into(headerImage)
        headerText.text = data.name
    }
}
