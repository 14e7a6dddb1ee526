/*
 * Binds one recent-medal card. MedalViews sets the medal image from the medal type, subtitleText
 * gets the country code, titleText the athlete name and totalText the sport name, whatever the
 * view names suggest.
 */
package com.rentefen.obs.widget_medals.ui.overview.recentmedals

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.medals.MedalViews
import com.rentefen.obs.widget_medals.databinding.MedalsFrameBinding
import com.rentefen.obs.widget_medals.model.RecentMedalViewData

internal class RecentMedalViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val binding = MedalsFrameBinding.bind(itemView)

    fun bind(recentMedal: RecentMedalViewData) {
        MedalViews.setInitialText(
            recentMedal.medalType,
            binding.medalImage
        )
        binding.subtitleText.setText(recentMedal.countryCode)
        binding.titleText.setText(recentMedal.athleteName)
        binding.totalText.setText(recentMedal.sportName)
    }
}
