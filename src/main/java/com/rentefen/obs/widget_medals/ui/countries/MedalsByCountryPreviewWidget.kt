/*
 * Shows a preview of medals by country as a custom view: a list of country medal rows with a
 * header, an empty-data widget, and two buttons for the full medals table or the table for one
 * sport. Styled attributes set the title, button and header texts and the flag that makes rows
 * compact. Assigning items drives the list and sets each part's visibility, while taps on rows and
 * buttons go out through the country and action listeners.
 */
package com.rentefen.obs.widget_medals.ui.countries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentefen.obs.commonui.extensions.getAttributes
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ListingSelectionListener
import com.rentefen.obs.widget_medals.MedalsStyleable
import com.rentefen.obs.widget_medals.databinding.MedalsListBinding
import com.rentefen.obs.widget_medals.model.CountryMedalViewData

class MedalsByCountryPreviewWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflated and attached to this FrameLayout before the init block runs, so init can read and
	 * change its views.
	 */
	private val binding: MedalsListBinding = MedalsListBinding.inflate(LayoutInflater.from(context), this, true)
	private val countriesList: CountriesListController

	/**
	 * Read only when items is assigned, so set it before assigning items if the sport button
	 * should appear.
	 */
	var canShowMoreButton: Boolean = false

	private var countryListener: ItemSelectionListener? = null
	private var actionListener: ListingSelectionListener? = null

	private var showNoFavorites = false

	/**
	 * An empty list hides the rows (through CountriesListController), the header and both buttons,
	 * and shows the empty-data widget. A non-empty list does the reverse, but the sport button
	 * shows only when canShowMoreButton is true.
	 */
	var items: List<CountryMedalViewData> = emptyList()
		set(medals) {
			field = medals
			countriesList.setItems(medals)

			binding.emptyDataWidget.visibility = when {
				medals.isEmpty() -> VISIBLE
				else -> GONE
			}

			binding.medalsHeader.root.visibility = when {
				medals.isEmpty() -> GONE
				else -> VISIBLE
			}

			binding.showFullMedalTable.visibility = when {
				medals.isEmpty() -> GONE
				else -> VISIBLE
			}

			binding.showMedalTableForSport.visibility = when {
				medals.isEmpty() -> GONE
				else -> if (canShowMoreButton) VISIBLE else GONE
			}
		}

	init {
		// Attributes must be read before countriesList is built, because the showNoFavorites value
		// read here becomes the adapter's compact flag.
		getAttributes(context, attrs, MedalsStyleable.attributes) {
			showNoFavorites = getBoolean(MedalsStyleable.indexThird, false)

			// The title is shown only when its attribute is present; otherwise it keeps the
			// visibility the layout gives it.
			getString(MedalsStyleable.indexFourth)?.let {
				binding.widgetTitle.setTextById(it)
				binding.widgetTitle.show()
			}

			getString(MedalsStyleable.indexFirst)?.let {
				binding.showFullMedalTable.setTextById(it)
			}

			getString(MedalsStyleable.indexSecond)?.let {
				binding.medalsHeader.medalsHeaderTitle.setTextById(it)
			}
		}

		// The wrapper reads countryListener at click time, so setCountryListener works even though
		// it is called after construction; no retry listener is passed.
		countriesList = CountriesListController(binding.countryMedalsList, object : ItemSelectionListener {
			override fun onItemSelected(countryId: String) {
				countryListener?.onItemSelected(countryId)
			}
		}, compact = showNoFavorites)

		binding.showMedalTableForSport.setOnClickListener { onSportButtonClick(it) }
		binding.showFullMedalTable.setOnClickListener { onFullTableButtonClick(it) }

		// Both buttons start hidden until the first assignment of items sets their visibility.
		binding.showFullMedalTable.hide()
		binding.showMedalTableForSport.hide()
	}

	fun setCountryListener(listener: ItemSelectionListener) {
		countryListener = listener
	}

	/**
	 * The same listener also serves the empty-data widget.
	 */
	fun setActionListener(listener: ListingSelectionListener) {
		actionListener = listener
		binding.emptyDataWidget.setListener(listener)
	}

	/**
	 * Sets the text of the sport button, not the widget title, passing replacements along with
	 * titleId to setTextById.
	 */
	fun setTitle(titleId: String, replacements: Pair<String, String>) {
		binding.showMedalTableForSport.setTextById(titleId, replacements)
	}

	/**
	 * Toggles only the progress container; the list and the other views keep their visibility.
	 */
	fun setProgressVisible(visible: Boolean = true) {
		binding.countriesPreviewProgressContainer.visibility = when (visible) {
			true -> View.VISIBLE
			else -> View.GONE
		}
	}

	/**
	 * Both button handlers do nothing until setActionListener has been called.
	 */
	private fun onSportButtonClick(view: View) {
		actionListener?.onListingSelected(
			ListingSelectionListener.ContentListingType.MEDALS_FOR_SPORT
		)
	}

	private fun onFullTableButtonClick(view: View) {
		actionListener?.onListingSelected(
			ListingSelectionListener.ContentListingType.FULL_MEDALS_TABLE
		)
	}
}
