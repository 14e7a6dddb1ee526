/*
 * Binds one sport row of a favourites list from a SportViewData: the row's name, icon, favourite
 * toggle and optional chevron are set, and taps go out through the two listeners passed to the
 * constructor. The favourite toggle is reported through a callback handed to bindSendEvent, and a
 * tap on the row goes to clickListener, but only when friends are enabled. bind fully configures
 * the row and must run before updateFavoriteState, which only resets the toggle's checked state
 * and leaves everything else as bind set it. layoutId gives the layout this holder expects.
 */
package com.rentefen.obs.widget_sports.ui.adapter.viewholders

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders.BaseSectionItemViewHolder
import com.rentefen.obs.widget_sports.SportsConstants
import com.rentefen.obs.widget_sports.R
import com.rentefen.obs.widget_sports.data.SportViewData

class SportFavoriteViewHolder(
    itemView: View,
    handler: Handler?,
    private val favoriteChangeListener: ToggleStateListener,
    private val clickListener: ItemDismissListener?,
) : BaseSectionItemViewHolder(itemView, handler, "sportslist") {

    fun bind(
        item: OptionalIndexedItem,
        friendsEnable: Boolean,
        favoriteButtonVisible: Boolean,
        topSeparatorVisible: Boolean,
    ) {
        // Unchecked cast: any item that is not a SportViewData throws ClassCastException here, so
        // the adapter must route only sport rows to this holder.
        val viewData = item as SportViewData
        topSeparatorView.setVisibility(if (topSeparatorVisible) View.VISIBLE else View.GONE)
        nameTextView.setText(viewData.name)
        shortNameTextView.hide()
        separatorView.show()

        favoriteButton.run {
            isChecked = viewData.isFavorite
            isEnabled = true
        }
        favoriteSuccessMessage.run {
            // The message is made visible but fully transparent, so it keeps its place in the
            // layout without being seen.
            alpha = 0f
            show()
        }

        // Size and padding are raw pixel values, not dp, so the icon's size on screen changes with
        // display density; assigning layoutParams back makes the view request a new layout with
        // the 200 by 200 size.
        iconView.layoutParams.apply {
            height = 200
            width = 200
        }.let { layoutParams ->
            iconView.layoutParams = layoutParams
        }
        iconView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                SportsConstants.firstResId
            )
        )
        iconView.setPadding(
            25,
            25,
            25,
            25
        )
        Glide.with(itemView.context)
            .load(viewData.sportIconUrl)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(iconView)

        favoriteButton.visibility = if (favoriteButtonVisible) View.VISIBLE else View.GONE
        chevronIcon.visibility = if (friendsEnable) View.VISIBLE else View.GONE

        // The lambda captures viewData at bind time, so it reports the id value and the favourite
        // flag as they were when this row was last bound.
        bindSendEvent {
            favoriteChangeListener.onStateToggled(viewData.id.value, viewData.isFavorite)
        }

        // The row tap is wired only when friends are enabled, matching the chevron shown just
        // above.
        if (friendsEnable) {
            itemView.setOnClickListener {
                clickListener?.onItemDismissed(viewData.id.value)
            }
        }
    }

    fun updateFavoriteState(item: OptionalIndexedItem) {
        // Safe cast: an item of any other type is ignored and the toggle keeps its current state.
        val viewData = item as? SportViewData
        viewData?.let {
            favoriteButton.isChecked = it.isFavorite
        }
    }

    companion object {
        val layoutId: Int
            get() = R.layout.sports_favorite_item
    }
}
