/*
 * A RecyclerView adapter built on AlphabetSectionAdapter's allItems and visibleItems lists, which
 * shows countries either as a flat list or grouped under letter headers. Each item carries its
 * view type (a layout id) in index and its section number in optionalIndex, and the builders set
 * both before assigning visibleItems. submitCountries sorts the countries, splits them into
 * lettered sections and puts a featured copy first. replaceCountries shows a flat list.
 * updateAllCountries stores the full sorted list that filterByQuery later searches. Clicks are
 * throttled and, together with favorite toggles, forwarded to listeners that are read only when
 * the event happens. updateSelection syncs the favorite flags and refreshes the changed rows with
 * a payload.
 */
package com.rentefen.obs.widget_countries.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.extensions.anyContainsIgnoreCase
import com.rentefen.obs.commoncode.util.extensions.containsIgnoreCase
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commoncode.util.lists.StringSectionItem
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.AlphabetSectionAdapter
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders.AlphabetSectionViewHolder
import com.rentefen.obs.commonui.util.ClickThrottle
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.ui.adapter.viewholders.CountryFeaturedViewHolder
import com.rentefen.obs.widget_countries.ui.adapter.viewholders.CountryViewHolder

class CountryListAdapter(
    private val multiLanguageSortHelper: MultiLanguageSortHelper,
    private val compact: Boolean = true
) : AlphabetSectionAdapter() {

    private var countryListener: ItemSelectionListener? = null
    private var selectionListener: ToggleListener? = null
    /**
     * One throttle is shared by every view holder this adapter creates, so a tap on any row can
     * suppress a rapid tap on another row.
     */
    private val throttle = ClickThrottle()

    fun setOnToggleListener(listener: ToggleListener) {
        selectionListener = listener
    }

    fun setOnCountryClickListener(listener: ItemSelectionListener) {
        countryListener = listener
    }

    /**
     * The per-holder forwarders read these fields when an event happens, so after this call clicks
     * and toggles from existing rows are silently dropped.
     */
    fun clearListeners() {
        countryListener = null
        selectionListener = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type is used directly as the layout resource to inflate.
        val view = parent.inflate(viewType, false)
        val itemSelectionListener = object : ItemSelectionListener {
            override fun onItemSelected(countryId: String) {
                // throttle rapid repeated selections
                throttle.handleTap { this@CountryListAdapter.countryListener?.onItemSelected(countryId) }
            }
        }
        val toggleListener = object : ToggleListener {
            override fun onToggled(id: String, favorite: Boolean) {
                this@CountryListAdapter.selectionListener?.onToggled(id, favorite)
            }
        }

        // Any view type other than the section header layout or CountryViewHolder.viewType falls
        // through to CountryFeaturedViewHolder.
        return if (viewType == AlphabetSectionViewHolder.layoutId) {
            AlphabetSectionViewHolder(view)
        } else if (viewType == CountryViewHolder.viewType) {
            CountryViewHolder(view, toggleListener, itemSelectionListener)
        } else {
            CountryFeaturedViewHolder(view, handler, toggleListener, itemSelectionListener)
        }
    }

    fun filterByQuery(query: String) {
        // The filter searches allItems, so updateAllCountries must have filled that list first.
        // Non-country items are dropped, so filtered results contain no section headers.
        visibleItems = allItems.filterIsInstance<CountryViewData>().filter {
            it.name.containsIgnoreCase(query) ||
                it.localName.containsIgnoreCase(query) ||
                it.nameVariations.anyContainsIgnoreCase(query)
        }
    }

    // puts a copy of the first featured country at the top of the list
    fun addFeaturedSection(items: MutableList<OptionalIndexedItem>) {
        val featured = items.filter { it is CountryViewData && it.isFeatured }
        if (featured.isNotEmpty()) {
            // The copy gets CountryViewHolder's view type, so it renders with the other holder,
            // and section -1, so it belongs to no section. The original item stays in its lettered
            // section.
            val featuredItem = (featured.first() as CountryViewData).copy().apply {
                optionalIndex = -1
                index = CountryViewHolder.viewType
            }
            items.add(0, featuredItem)
        }
    }

    fun createSectionHeader(title: String, sectionIndex: Int): StringSectionItem {
        return StringSectionItem(title).apply {
            optionalIndex = sectionIndex
            index = AlphabetSectionViewHolder.layoutId
        }
    }

    fun submitCountries(countries: List<CountryViewData>) {
        val listItems = buildSections(countries.toMutableList()).apply {
            addFeaturedSection(this)
        }

        visibleItems = listItems
    }

    fun replaceCountries(countries: List<CountryViewData>) {
        visibleItems = countries.map {
            // apply changes the caller's objects in place, so every passed item is rendered by
            // CountryFeaturedViewHolder.
            it.apply { index = CountryFeaturedViewHolder.viewType }
        }
    }

    fun updateAllCountries(allCountries: List<OptionalIndexedItem>) {
        allItems = allCountries.toMutableList()
        // map is used only for its side effect of setting every stored item's view type; its
        // returned list is discarded.
        allItems.map {
            it.index = CountryFeaturedViewHolder.viewType
        }

        // Precondition: every element must be a CountryViewData, because the name comparator reads
        // each element as one.
        @Suppress("UNCHECKED_CAST")
        sortByName(allItems as MutableList<CountryViewData>)
        // Clearing visibleItems means nothing is shown until a filter or a submit assigns items
        // again.
        visibleItems = listOf()
    }

    fun sortByName(list: MutableList<CountryViewData>) {
        list.sortWith(multiLanguageSortHelper.comparatorFor { it.name })
    }

    /** Groups the items into sections, each headed by the first letter of the country name. */
    fun buildSections(items: MutableList<CountryViewData>): MutableList<OptionalIndexedItem> {
        val sections = mutableListOf<OptionalIndexedItem>()
        if (items.isEmpty()) return sections
        var sectionIndex = 0
        // Sorts the caller's list in place, so sections come out in the helper's name order.
        sortByName(items)

        // Example: for Austria, Belgium and Brazil the result is header "A" (section 0), Austria
        // (0), header "B" (1), Belgium (1), Brazil (1). A null name is treated as the letter "".
        var previousTxt = items.first().name?.take(1) ?: ""
        sections.add(createSectionHeader(previousTxt, sectionIndex))

        items.forEach { item ->
            val txt = item.name?.take(1) ?: ""
            // Letter equality is decided by the sort helper, not by plain string comparison.
            // Because previousTxt starts as the first item's letter, the first item opens no new
            // section, so sections.last() on the next line is the previous country rather than a
            // header.
            if (!multiLanguageSortHelper.equalsText(previousTxt, txt)) {
                (sections.last() as CountryViewData).isSeparatorVisible = false // hide the separator of a section's last item
                sectionIndex++
                sections.add(createSectionHeader(txt, sectionIndex))
            }

            item.apply {
                index = CountryFeaturedViewHolder.viewType
                optionalIndex = sectionIndex
                sections.add(item)
            }
            previousTxt = txt
        }

        return sections
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is CountryViewHolder -> holder.bind(visibleItems[position], compact)
            is AlphabetSectionViewHolder -> holder.bindItem(visibleItems[position])
            is CountryFeaturedViewHolder -> holder.bind(visibleItems[position], compact)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. A non-empty one only refreshes the favorite
        // state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // CountryViewHolder reads the current visibleItems entry, while the featured holder
            // uses the item that updateSelection passed as the payload. Section headers ignore
            // payloads.
            when (holder) {
                is CountryViewHolder -> holder.updateFavorite(visibleItems[position])
                is CountryFeaturedViewHolder -> holder.updateFavorite(payloads[0] as OptionalIndexedItem)
            }
        }
    }

    fun updateSelection(countryIds: List<CountryId>) {
        // mapIndexed is used only to walk the list with positions. Each changed item is mutated in
        // place and then notified with itself as the payload. The featured copy is a separate
        // object, so it is checked and updated on its own.
        visibleItems.mapIndexed { index, optionalIndexedItem ->
            if (optionalIndexedItem !is CountryViewData) return@mapIndexed

            val isSelected = countryIds.contains(optionalIndexedItem.countryId)
            if (isSelected != optionalIndexedItem.isFavorite) {
                optionalIndexedItem.isFavorite = isSelected
                notifyItemChanged(index, optionalIndexedItem)
            }
        }
    }

    override fun onBindHeaderViewHolder(
        holder: AlphabetSectionViewHolder,
        position: Int
    ) {
        if (position == RecyclerView.NO_POSITION) return
        // position is matched against section numbers. Headers come before their countries, so the
        // first match is that section's header. If no item carries the number, first throws
        // NoSuchElementException.
        val item = visibleItems.first { it.optionalIndex == position }
        holder.bindItem(item)
    }
}
