/*
 * Shows sports in a RecyclerView, optionally with a featured carousel row on top. submitAllSports
 * stores the full list and empties the visible one; submitWithFeatured or filter then fill
 * visibleItems, which every view type, bind and favorite update reads. Favorite changes go out as
 * payloads, so only a row's favorite state is rebound. Click and toggle callbacks pass through the
 * adapter's own listener fields.
 */
package com.rentefen.obs.widget_sports.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.AlphabetSectionAdapter
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders.AlphabetSectionViewHolder
import com.rentefen.obs.commonui.util.ClickThrottle
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.widget_sports.data.FeaturedSportListViewData
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.ui.adapter.viewholders.SportFavoriteViewHolder
import com.rentefen.obs.widget_sports.ui.adapter.viewholders.SportViewHolder

class SportListAdapter(private val showFeatured: Boolean = true, private val showFavorites: Boolean = true)
    : AlphabetSectionAdapter() {
  /**
   * Read at tap time by the wrappers built in onCreateViewHolder, so setting or clearing it also
   * affects holders that already exist.
   */
  private var sportClickListener: ItemDismissListener? = null
  private var favoriteListener: ToggleStateListener? = null
  /**
   * One instance is shared by every holder's click wrapper, so all sport taps in this adapter go
   * through the same handleTap.
   */
  private val clickDispatcher = ClickThrottle()

  fun filter(query: String) {
    // Searches allItems, not the current rows, and keeps only SportViewData, so a featured row is
    // always dropped; matching ignores case, and an empty query keeps every sport.
    visibleItems = allItems.filter { it is SportViewData && it.name.contains(query, ignoreCase = true) }
  }

  fun hasFeaturedHeader() = visibleItems.isNotEmpty() && visibleItems[0] is FeaturedSportListViewData

  fun clearListeners() {
    sportClickListener = null
    favoriteListener = null
  }

  fun setFavoriteListener(listener: ToggleStateListener) {
    favoriteListener = listener
  }

  fun setSportClickListener(listener: ItemDismissListener) {
    sportClickListener = listener
  }

  fun submitWithFeatured(sports: List<OptionalIndexedItem>, featured: FeaturedSportListViewData?) {
    visibleItems =
      if (featured?.featuredSports.isNullOrEmpty()) {
        sports
      } else {
        sports.toMutableList().apply { add(0, featured) }
      }
  }

  fun submitAllSports(allSports: List<OptionalIndexedItem>) {
    allItems = allSports.toMutableList()
    // toMutableList copies only the list, so this index is also written onto the caller's item
    // objects.
    allItems.forEach { it.index = SportFavoriteViewHolder.layoutId }
    visibleItems = listOf()
  }

  fun updateFavorites(sportsIds: List<SportId>) {
    visibleItems.forEachIndexed { position, item ->
      if (item is SportViewData) {
        val isFavorite = sportsIds.contains(item.id)
        // Only rows whose flag actually changes are touched: ids [A] with B marked favorite sets B
        // to false and notifies only B's position.
        if (isFavorite != item.isFavorite) {
          item.isFavorite = isFavorite
          // Passing a payload routes the rebind through the payload overload, which refreshes only
          // the favorite state.
          notifyItemChanged(position, item)
        }
      }
    }
  }

  /**
   * The view type is a layout id, which onCreateViewHolder inflates directly; any other item type
   * throws.
   */
  override fun getItemViewType(position: Int) =
      with (visibleItems[position]) {
        when (this) {
          is FeaturedSportListViewData -> SportViewHolder.layoutId
          is SportViewData -> SportFavoriteViewHolder.layoutId
          else -> throw IllegalArgumentException("Unknown data: ${visibleItems[position]}")
        }
      }

  override fun onBindHeaderViewHolder(holder: AlphabetSectionViewHolder, position: Int) = Unit

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = visibleItems[position]
    when (holder) {
      is SportViewHolder -> holder.bind(item)
      is SportFavoriteViewHolder -> {
        // Marks the first sport after a featured header; position 1 without a header is an
        // ordinary row.
        val featuredHeader = position == 1 && hasFeaturedHeader()
        holder.bind(item, showFeatured, showFavorites, featuredHeader)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      when (holder) {
        is SportFavoriteViewHolder -> holder.updateFavoriteState(visibleItems[position])
        else -> Unit
      }
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layout = parent.inflate(viewType, false)
    val clickListener = object : ItemDismissListener {
      override fun onItemDismissed(sportId: String) {
        clickDispatcher.handleTap { sportClickListener?.onItemDismissed(sportId) }
      }
    }
    val favoriteListener = object : ToggleStateListener {
      override fun onStateToggled(id: String, isEnabled: Boolean) {
        // Qualified to reach the adapter's field, read at call time, rather than the local wrapper
        // of the same name.
        this@SportListAdapter.favoriteListener?.onStateToggled(id, isEnabled)
      }
    }
    return when (viewType) {
      SportViewHolder.layoutId ->
        SportViewHolder(layout, showFeatured, clickListener)
      SportFavoriteViewHolder.layoutId ->
        SportFavoriteViewHolder(layout, handler, favoriteListener, clickListener)
      else -> throw IllegalArgumentException("Unknown viewType $viewType received")
    }
  }
}
