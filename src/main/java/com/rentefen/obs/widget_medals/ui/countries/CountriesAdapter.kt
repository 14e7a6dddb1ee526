/*
 * Feeds a RecyclerView with a mixed list of country medal rows and medal header rows.
 * getItemViewType maps each item to a layout id. onCreateViewHolder inflates that id and picks the
 * matching holder, and onBindViewHolder casts the item to the data type that holder expects.
 * Country clicks and retry taps go out through listeners that are read when a tap happens, so
 * holders created before a listener is set still reach it.
 */
package com.rentefen.obs.widget_medals.ui.countries

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.MedalDisplayType
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData
import com.rentefen.obs.widget_medals.ui.common.MedalSummaryViewHolder
import com.rentefen.obs.widget_medals.ui.countries.viewholders.CountryHeaderViewHolder
import com.rentefen.obs.widget_medals.ui.countries.viewholders.CountryItemViewHolder
import com.rentefen.obs.widget_medals.ui.countrydetails.MedalCountViewHolder
import java.util.Collections

internal class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var onCountryClickListener: ItemSelectionListener? = null
	private var retryListener: OnRetryListener? = null

	/**
	 * Passed to each CountryItemViewHolder only when it is created, so a later change does not
	 * affect holders that already exist; set it before the list first shows.
	 */
	var compact: Boolean = false

	/**
	 * Starts with three FLAG rows built from default data, so the list shows placeholder rows
	 * before real items arrive; Collections.nCopies repeats one shared instance three times.
	 */
	var items: List<IndexedItem> = Collections.nCopies(3, CountryMedalViewData(type = MedalDisplayType.FLAG))
		set(value) {
			field = value
			// Each assignment triggers a full rebind with no diffing, so every row is redrawn.
			notifyDataSetChanged()
		}

	fun setOnCountryClickListener(listener: ItemSelectionListener) {
		onCountryClickListener = listener
	}

	fun setOnRetryListener(listener: OnRetryListener) {
		retryListener = listener
	}

	override fun getItemCount() = items.size

	/**
	 * Returns layout ids as view types. For example, a CountryMedalViewData of type RANKING yields
	 * MedalCountViewHolder.layoutId, and any other item class throws IllegalStateException.
	 */
	override fun getItemViewType(position: Int) = when (val item = items[position]) {
		is CountryMedalViewData -> when (item.type) {
			MedalDisplayType.FLAG -> CountryItemViewHolder.getLayoutId()
			MedalDisplayType.RANKING -> MedalCountViewHolder.layoutId
		}
		is MedalsHeaderViewData -> MedalSummaryViewHolder.viewType
		else -> error("Unknown view data $item")
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		// The casts hold because this holder was created from the view type that getItemViewType
		// derived from the class of the item at this same position.
		when (holder) {
			is CountryItemViewHolder -> holder.bind(item as CountryMedalViewData)
			is MedalCountViewHolder -> holder.bind(item as CountryMedalViewData)
			is MedalSummaryViewHolder -> holder.bind(item as MedalsHeaderViewData)
			else -> error("Unknown view holder $holder")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType is itself a layout resource id, so it can be inflated directly; attachToRoot is
		// false because RecyclerView attaches the view itself.
		val itemView = parent.inflate(viewType, attachToRoot = false)
		return when (viewType) {
			// The anonymous listener reads onCountryClickListener at click time rather than
			// capturing it, so a later call to setOnCountryClickListener still takes effect.
			CountryItemViewHolder.getLayoutId() -> CountryItemViewHolder(itemView, compact, object : ItemSelectionListener {
				override fun onItemSelected(countryId: String) {
					onCountryClickListener?.onItemSelected(countryId)
				}
			})
			// The retry lambda likewise reads retryListener only when a retry is requested.
			MedalCountViewHolder.layoutId -> MedalCountViewHolder(itemView) { retryListener?.onRetry() }
			MedalSummaryViewHolder.viewType -> MedalSummaryViewHolder(itemView)
			CountryHeaderViewHolder.getLayoutId() -> CountryHeaderViewHolder(itemView)
			else -> error("Unknown view type $viewType")
		}
	}

	/**
	 * Declared as a fun interface, so callers can pass a lambda, as CountriesListController does.
	 */
	fun interface OnRetryListener {
		fun onRetry()
	}
}
