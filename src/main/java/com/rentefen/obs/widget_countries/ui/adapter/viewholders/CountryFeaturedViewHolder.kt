/*
 * Binds a country into a featured row built on the shared section item holder. bind fills the
 * text, separator, favorite button, optional favorite label and flag from a CountryViewData, then
 * wires the favorite toggle and, for selectable rows, the row tap. updateFavorite later refreshes
 * only the button's checked state. updateLayoutConstraints rewires the name text against the label
 * inside the section root.
 */
package com.rentefen.obs.widget_countries.ui.adapter.viewholders

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders.BaseSectionItemViewHolder
import com.rentefen.obs.widget_countries.R
import com.rentefen.obs.widget_countries.WidgetCountriesDimens
import com.rentefen.obs.widget_countries.WidgetCountriesDrawables
import com.rentefen.obs.widget_countries.WidgetCountriesLayouts
import com.rentefen.obs.widget_countries.data.CountryViewData

/**
 * The handler goes straight to the base holder. When selectionListener is null, taps on selectable
 * rows do nothing.
 */
class CountryFeaturedViewHolder(
    itemView: View,
    handler: Handler?,
    private val favoriteChangeListener: ToggleListener,
    private val selectionListener: ItemSelectionListener?,
) : BaseSectionItemViewHolder(itemView, handler) {

    companion object {
        private val VIEW_TYPE = WidgetCountriesLayouts.headerLayout
        val viewType get() = VIEW_TYPE
    }

    init {
        // Caps the flag width once, at construction. bind requests images with unbounded width, so
        // this limit is what keeps wide flags inside the row.
        iconView.maxWidth = itemView.resources.getDimensionPixelSize(WidgetCountriesDimens.flagMaxWidth)
    }

    fun bind(item: OptionalIndexedItem, isSelectable: Boolean) {
        // Any item that is not a CountryViewData throws ClassCastException here.
        val viewData = item as CountryViewData

        topSeparatorView.hide()
        nameTextView.text = viewData.name
        shortNameTextView.text = viewData.iocCode
        separatorView.visibility = if (viewData.isSeparatorVisible) View.VISIBLE else View.GONE
        with(favoriteButton) {
            isChecked = viewData.isFavorite
            isEnabled = true
            visibility = if (viewData.isFavoritesButtonVisible) View.VISIBLE else View.GONE
        }
        // The success message is made visible but fully transparent, so it takes its place without
        // showing until its alpha is raised.
        favoriteSuccessMessage.alpha = 0f
        favoriteSuccessMessage.show()

        // The constraint change runs only when the label is shown; a reused holder hides it again.
        if (viewData.shouldShowIsFavoriteLabel) {
            favoriteLabel.show()
            updateLayoutConstraints()
        } else {
            favoriteLabel.hide()
        }

        // INVISIBLE rather than GONE keeps the chevron's space, so selectable and non-selectable
        // rows line up the same.
        chevronIcon.visibility = if (isSelectable) View.VISIBLE else View.INVISIBLE
        // Width stays at SIZE_ORIGINAL while height is fixed to the title text size, so the flag
        // scales to the text height. The placeholder shows until the load ends, then cross-fades
        // over 200 ms.
        Glide.with(itemView.context)
            .load(viewData.flagUrl)
            .override(
                Target.SIZE_ORIGINAL,
                itemView.resources.getDimensionPixelSize(WidgetCountriesDimens.titleSize)
            )
            .placeholder(WidgetCountriesDrawables.placeholderDrawable)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(iconView)

        // The listener gets the favorite state as bound, which is the value before the tap.
        bindSendEvent { favoriteChangeListener.onToggled(viewData.countryId.value, viewData.isFavorite) }
        if (isSelectable) {
            itemView.setClickHandler {
                selectionListener?.onItemSelected(viewData.countryId.value)
            }
        }
    }

    fun updateFavorite(item: OptionalIndexedItem) {
        if (item is CountryViewData) {
            favoriteButton.isChecked = item.isFavorite
        }
    }

    /**
     * Attaches the bottom of the name text to the top of the favorite label.
     */
    fun updateLayoutConstraints() {
        // Cloning the current constraints first keeps every other connection, so only the name's
        // bottom edge changes when applied back.
        ConstraintSet().apply {
            clone(sectionRootView)
            connect(
                R.id.nameText, ConstraintSet.BOTTOM,
                R.id.favoriteLabel, ConstraintSet.TOP, 0
            )
            applyTo(sectionRootView)
        }
    }
}
