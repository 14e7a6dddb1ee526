package com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView

/**
 * handler may be null. Then the favorite message is never animated and the button is never
 * disabled. copyGroup is the list's group of the favorite message keys (favorites.added/removed).
 */
abstract class BaseSectionItemViewHolder(
    itemView: View,
    open val handler: Handler?,
    private val copyGroup: String = "countrylist"
) : RecyclerView.ViewHolder(itemView) {
    val sectionRootView: ConstraintLayout = itemView.findViewById(CommonUiResIds.sectionItemRootView)
    val nameTextView: AppCompatTextView = itemView.findViewById(CommonUiResIds.itemNameTextView)
    val shortNameTextView: AppCompatTextView = itemView.findViewById(CommonUiResIds.itemNameShortVersion)
    val separatorView: View = itemView.findViewById(CommonUiResIds.itemSeparator)
    val topSeparatorView: View = itemView.findViewById(CommonUiResIds.itemTopSeparatorOptional)
    val favoriteButton: AppCompatCheckBox = itemView.findViewById(CommonUiResIds.favoriteItemButton)
    val favoriteSuccessMessage: MultiLanguageTextView =
        itemView.findViewById(CommonUiResIds.favoriteSuccessMessage)
    val iconView: AppCompatImageView = itemView.findViewById(CommonUiResIds.itemIcon)
    val favoriteLabel: MultiLanguageTextView = itemView.findViewById(CommonUiResIds.yourFavoriteLabel)
    val chevronIcon: AppCompatImageView = itemView.findViewById(CommonUiResIds.chevronIcon)

    // Fades the favorite message out and re-enables the favorite button
    private val hideMessageRunnable = Runnable {
        favoriteSuccessMessage.animate().alpha(0f).setDuration(300L)
        favoriteButton.isEnabled = true
    }

    // Fades the favorite message in and blocks the favorite button meanwhile
    private val showMessageRunnable = Runnable {
        favoriteSuccessMessage.animate().alpha(1f).setDuration(300L)
        favoriteButton.isEnabled = false
    }

    /**
     * Empty companion object.
     */
    private companion object

    /**
     * Timeline per click: the message fades in at 100 ms and the button is disabled. It fades out
     * at 1500 ms and the button is enabled again. Each fade takes 300 ms.
     */
    private fun updateFavoriteMessage() {
        handler?.postDelayed(showMessageRunnable, 100L)

        // The text is picked from isChecked as it stands after the click toggled it.
        favoriteSuccessMessage.setTextById(
            if (favoriteButton.isChecked) "$copyGroup/favorites.added" else "$copyGroup/favorites.removed"
        )

        handler?.postDelayed(hideMessageRunnable, 1500L)
    }

    open fun bindSendEvent(
        sendEvent: () -> Unit
    ) {
        // The click handler is replaced on every bind, so a recycled holder only sends the newest
        // item's event.
        favoriteButton.setClickHandler {
            updateFavoriteMessage()
            sendEvent()
        }
        // This cancels show/hide runs still pending from the previous bind, so a recycled row does
        // not animate or re-enable the button for an old click. The runnables belong to this
        // holder, so other rows' posts are untouched.
        handler?.removeCallbacks(showMessageRunnable)
        handler?.removeCallbacks(hideMessageRunnable)
        // A fade still running for the previous item stops, so it cannot show the message again
        // over the alpha the caller has just reset.
        favoriteSuccessMessage.animate().cancel()
    }
}
