/*
 * Binds a featured-athlete carousel entry into a reused item view. Glide loads the photo and flag
 * images, and the name, sports, countries and medal counts fill the texts and the medals widget. A
 * click reports the athlete's id and name to the listener. Each field bindItem touches is set on
 * every call, using empty text, zero counts or a cleared image when data is missing, so a reused
 * holder keeps nothing from its previous item.
 */
package com.rentefen.obs.commonui.carousel.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.databinding.MedalsGuidelineBinding
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.medals.MedalsWidget

class AthleteViewHolder(itemView: View, private val athleteSelectionListener: AthleteSelectionListener) :
    RecyclerView.ViewHolder(
        itemView
    ) {
    val binding: MedalsGuidelineBinding = MedalsGuidelineBinding.bind(itemView)

    fun bindItem(carouselItem: CarouselItem.FeaturedAthleteItem) {
        // The click listener is replaced on each bind, so it always captures the item now shown
        // rather than one bound earlier.
        itemView.setOnClickListener {
            // A missing athlete name is passed as an empty string.
            athleteSelectionListener.onAthleteSelected(
                AthleteSelectionListener.AthleteSelectionParams(
                    carouselItem.individualId,
                    carouselItem.athleteName ?: ""
                )
            )
        }
        if (carouselItem.showThumbnail) {
            binding.iconView.show()
            // Without a photo the image view is cleared so a recycled view shows no stale image
            carouselItem.photoUrl?.let {
                Glide.with(itemView.context)
                    .load(it)
                    .into(binding.iconView)
            } ?: Glide.with(itemView.context)
                .clear(binding.iconView)
        } else {
            binding.iconView.hide()
        }
        // The flag goes into the arrowIcon view and follows the same reset as the photo: with no
        // flag URL, the view is cleared instead of loaded.
        carouselItem.countryFlagUrl?.let {
            Glide.with(itemView.context)
                .load(it)
                .into(binding.arrowIcon)
        } ?: Glide.with(itemView.context)
            .clear(binding.arrowIcon)
        // Sports and countries share this delimiter, the dash2 string padded by a space on each
        // side; for example, sports A and B become "A", space, the dash string, space, "B".
        val delimiter =
            " " + itemView.context.getString(CommonUiResIds.dash2) + " "
        binding.titleView.text = carouselItem.athleteName ?: ""
        binding.subtitleView.text = carouselItem.sportsNames?.joinToString(delimiter) ?: ""
        binding.valueView.text = carouselItem.countriesNames?.joinToString(delimiter) ?: ""
        // Missing medal data shows as zero of each colour, drawn in the carousel layout of the
        // widget.
        binding.medals.setMedals(MedalsWidget.MedalsWidgetViewData(
            bronzeMedalCount = carouselItem.medalCount?.bronze ?: 0,
            silverMedalCount = carouselItem.medalCount?.silver ?: 0,
            goldMedalCount = carouselItem.medalCount?.gold ?: 0,
            layoutType = MedalsWidget.LayoutType.CAROUSEL
        ))
    }

    companion object {
        // Layout resource of this item, also used as its view type
        val viewType = R.layout.carousel_athlete_item
    }
}
