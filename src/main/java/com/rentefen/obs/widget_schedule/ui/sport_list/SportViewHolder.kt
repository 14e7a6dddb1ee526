/*
 * Binds one sport row: its name, event count, live and medal markers and up to three
 * favourite-country indicators, plus the click callback.
 */
package com.rentefen.obs.widget_schedule.ui.sport_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData
import com.rentefen.obs.widget_schedule.databinding.EventStatsBinding

class SportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: EventStatsBinding = EventStatsBinding.bind(itemView)

    fun bind(viewData: ScheduleSportItemViewData, listener: SportSelectionListener?) {
        with(binding) {
            labelView.text = viewData.name
            sportItemAmount.text = "${viewData.eventCount}"
            sportItemLive.visibility = if (viewData.hasLiveUnit) View.VISIBLE else View.GONE
            sportItemMedal.visibility = if (viewData.hasMedalEvent) View.VISIBLE else View.GONE
            // A count of zero or less hides the number entirely.
            sportItemAmount.visibility = if (viewData.eventCount > 0) View.VISIBLE else View.GONE

            // Reset first because holders are recycled and may still show a previous item's
            // favourites.
            sportItemFavorite.hide()
            sportItemFavoriteLine.hide()
            sportItemFavoriteTwoLines.hide()

            // A null or empty list shows nothing. Otherwise the first code is shown as text;
            // exactly two favourites add one line and three or more add two lines.
            viewData.favoriteCountryCodes?.let { favorites ->
                if (favorites.isNotEmpty()) {
                    sportItemFavorite.text = favorites[0]
                    sportItemFavorite.show()

                    if (favorites.size == 2) {
                        sportItemFavoriteLine.show()
                    } else if (favorites.size > 2) {
                        sportItemFavoriteTwoLines.show()
                    }
                }
            }

            // Rebound on every bind so a recycled holder reports its current item; a null listener
            // makes the click do nothing.
            root.setOnClickListener { view ->
                listener?.onSportClicked(viewData)
            }
        }
    }
}
