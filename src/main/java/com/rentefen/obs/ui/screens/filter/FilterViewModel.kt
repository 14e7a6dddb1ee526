/*
 * Drives a filter selection screen. loadFilter fetches a Filter for a filter set id and data
 * source type, and buildFilterItems turns the matching source entries into list rows. The rows are
 * published through LiveData together with a localized label and a count of selected rows. The
 * private filterItems list is shared by buildFilterItems, updateSelectedCount and applySelection,
 * so a successful loadFilter must come first. applySelection reads the isSelected flags back from
 * those same rows and sends the chosen ids to UpdateFilter.
 */
package com.rentefen.obs.ui.screens.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.model.filter.FilterSetId
import com.rentefen.obs.core.model.filter.FilterSourceIdentifier
import com.rentefen.obs.core.model.filter.FilterUpdateParams
import com.rentefen.obs.core.model.filter.constants.Months
import com.rentefen.obs.core.model.filter.isSelectable
import com.rentefen.obs.core.model.filter.isSelected
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.filter.GetDataSourceEntries
import com.rentefen.obs.core.usecase.filter.GetFilter
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.filter.UpdateFilter
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.util.insertAt
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.abs

class FilterViewModel(
  private val getFilterSet: GetFilterSet,
  private val getFilterUseCase: GetFilter,
  private val getCountrySourceItems: GetDataSourceEntries<String>,
  private val getCountryMedalsSortOrderSourceItems: GetDataSourceEntries<CountryMedalsSortOrder>,
  private val getOlympicTimeZoneUseCase: GetOlympicTimeZoneUseCase,
  private val getSportSourceItems: GetDataSourceEntries<String>,
  private val getOlympicDateSourceItems: GetDataSourceEntries<Date>,
  private val getVideoSourceItems: GetDataSourceEntries<VideoFilterType>,
  private val updateFilterSelection: UpdateFilter,
  private val getTextContentById: GetLocalizedText
) : ViewModel() {

  /**
   * Published through getFilterItems and holds the same list object as filterItems.
   */
  private val filterItemsData =
    MutableLiveData<List<FilterListContract.FilterItemViewData>>()
  private val filterSetData = MutableLiveData<FilterSet>()
  private val filterData = MutableLiveData<Filter>()

  val filterLabel: LiveData<String> get() = filterLabelData
  private val filterLabelData = MutableLiveData<String>()

  val selectedCount: LiveData<Int> get() = selectedCountData
  private val selectedCountData = MutableLiveData<Int>()

  /**
   * Assigned only in buildFilterItems; calling updateSelectedCount before a filter has been loaded
   * throws, because the lateinit value is still unset.
   */
  private lateinit var filterItems: List<FilterListContract.FilterItemViewData>

  private fun addEntries(
    entries: List<DataSourceEntry<String>>?,
    destinationItems: MutableList<FilterListContract.FilterItemViewData>,
    filterData: Filter,
    index: Int? = null
  ) {
    // A null index appends; index 0 puts all entries, in their own order, before every existing
    // row. A null or empty entries list leaves destinationItems unchanged.
    val addIndex = index ?: destinationItems.size
    entries?.takeIf { it.isNotEmpty() }?.let { additionalEntries ->
      destinationItems.addAll(
        addIndex,
        additionalEntries.map {
          FilterListContract.SelectableFilterItemViewData(
            it.id,
            it.value,
            filterData.selectedItemIds.isSelected(it)
          )
        }
      )
    }
  }

  /**
   * Walks the rows in order and adds a "month year" header before the first date row of each run
   * of the same month, for example a July header, two July rows, an August header, then the August
   * row. Non-date rows pass through and do not reset the tracked month.
   */
  private fun insertMonthHeaders(
    initialList: List<FilterListContract.FilterItemViewData>
  ): List<FilterListContract.FilterItemViewData> {
    // Calendar.getInstance uses the device's default time zone, so month boundaries follow the
    // device zone.
    val calendar = Calendar.getInstance()
    // -1 is never a Calendar month, so the first date row always gets a header.
    var currentMonth = -1

    val result = ArrayList<FilterListContract.FilterItemViewData>()
    initialList.forEachIndexed { index, item ->
      (item as? FilterListContract.DateFilterItemViewData)?.let {
        calendar.time = it.date
        val month = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so this takes the Months entry at that position, and
        // Months must be declared in calendar order.
        val monthText = getTextContentById.getText(ContentParams(Months.values()[month].contentId))
        val year = calendar.get(Calendar.YEAR)
        if (month != currentMonth) {
          // NumberedFilterItemViewData used as the month header
          result.add(
            FilterListContract.NumberedFilterItemViewData(
              monthText + " " + year,
              monthText + " " + year,
              false,
              index
            )
          )
          currentMonth = month
        }
      }
      result.add(item)
    }

    return result
  }

  /**
   * Adds a header at position 0 with the zone's offset now, so daylight saving counts only while
   * in force: "GMT+1" for Rome in February, "GMT+5:30" for Kolkata, "GMT+0" for zero.
   */
  private fun insertTimezoneItem(
    initialList: List<FilterListContract.FilterItemViewData>
  ): List<FilterListContract.FilterItemViewData> {
    // Integer division drops partial units: an offset of -12,600,000 ms gives 3 hours and 210 % 60
    // = 30 minutes, which becomes "GMT-3:30".
    getOlympicTimeZoneUseCase(Unit).let { timeZoneInfo ->
      val millisFromGmt = timeZoneInfo.timezone.getOffset(Date().time)

      // Inserted first, so it sits above the month headers added earlier.
      return initialList.toMutableList().insertAt(
        0,
        FilterListContract.HeaderViewData(
          "",
          "GMT" +
            (if (millisFromGmt >= 0) "+" else "-") +
            abs(millisFromGmt) / 3600000 +
            (abs(millisFromGmt) / 60000 % 60).let { if (it == 0) "" else ":%02d".format(it) }
        )
      )
    }
  }

  /**
   * Does nothing until a filter has been loaded. It collects the ids of the selected rows in list
   * order, which includes the select-all row's id when that row is checked.
   */
  fun applySelection(id: FilterSetId, type: DataSourceType) {
    filterData.value?.run {
      val selectedIds = filterItems.mapNotNull {
        if (it.isSelected) it.id
        else null
      }

      val updatedSelectedIds =
        if (allowSelectAll && selectedIds.isNotEmpty() && selectedIds.last() == SELECT_ALL_ID)
          listOf() // Select all is same as none selected
        else selectedIds

      // Uses the id and type passed in, not those stored on the loaded filter.
      updateFilterSelection.execute(
        FilterUpdateParams(
          FilterSourceIdentifier(id, type),
          updatedSelectedIds
        )
      )
    }
  }

  fun getFilterData(): LiveData<Filter> {
    return filterData
  }

  fun loadFilter(
    id: FilterSetId,
    type: DataSourceType
  ) {
    // If the use case returns null, the previous filter and rows stay as they are, but the label
    // below is still updated from the type.
    getFilterUseCase.execute(
      FilterSourceIdentifier(id, type)
    )?.let {
      filterData.value = it

      buildFilterItems(it)
    }

    filterLabelData.value =
      getTextContentById.getText(ContentParams(type.contentId))
  }

  fun getFilterSet(): LiveData<FilterSet> = filterSetData
  fun getFilterItems(): LiveData<List<FilterListContract.FilterItemViewData>> = filterItemsData

  private fun buildFilterItems(filterData: Filter) {

    // Each branch keeps only the entries the filter marks as selectable, and a null source result
    // becomes an empty list. Medal sort order and video rows show localized text, sport and
    // country rows show the raw value, and date rows show a formatted date. Any other type throws
    // IllegalArgumentException.
    val initialItems: MutableList<FilterListContract.FilterItemViewData> =
      (
        when (filterData.dataSourceType) {
          DataSourceType.MEDAL_SORT_ORDER ->
            getCountryMedalsSortOrderSourceItems.execute(filterData.dataSourceType)?.mapNotNull {
              if (filterData.selectableItemIds.isSelectable(it))
                FilterListContract.SelectableFilterItemViewData(
                  it.id,
                  getTextContentById.getText(ContentParams(it.value.contentId)),
                  filterData.selectedItemIds.isSelected(it)
                )
              else
                null
            }
          DataSourceType.SPORT ->
            getSportSourceItems.execute(filterData.dataSourceType)?.mapNotNull {
              if (filterData.selectableItemIds.isSelectable(it))
                FilterListContract.SelectableFilterItemViewData(
                  it.id,
                  it.value,
                  filterData.selectedItemIds.isSelected(it)
                )
              else
                null
            }
          DataSourceType.COUNTRY ->
            getCountrySourceItems.execute(filterData.dataSourceType)?.mapNotNull {
              if (filterData.selectableItemIds.isSelectable(it)) {
                FilterListContract.SelectableFilterItemViewData(
                  it.id,
                  it.value,
                  filterData.selectedItemIds.isSelected(it)
                )
              } else {
                null
              }
            }
          DataSourceType.DATE ->
            getOlympicDateSourceItems.execute(filterData.dataSourceType)?.mapNotNull {
              if (filterData.selectableItemIds.isSelectable(it))
                // Keeps the raw Date as the last argument, because insertMonthHeaders reads it to
                // group rows by month.
                FilterListContract.DateFilterItemViewData(
                  it.id,
                  FormatUtil.formatDate(it.value, FormatUtil.FormatType.DATE),
                  filterData.selectedItemIds.isSelected(it),
                  it.value
                )
              else
                null
            }
          DataSourceType.VIDEO_FILTER_TYPE ->
            getVideoSourceItems.execute(filterData.dataSourceType)?.mapNotNull {
              if (filterData.selectableItemIds.isSelectable(it))
                FilterListContract.SelectableFilterItemViewData(
                  it.id,
                  getTextContentById.getText(ContentParams(it.value.contentId)),
                  filterData.selectedItemIds.isSelected(it)
                )
              else
                null
            }
          else -> throw IllegalArgumentException("Data source type ${filterData.dataSourceType} not supported")
        }
        )?.toMutableList() ?: mutableListOf()

    // Bottom entries are appended first and top entries are then inserted at 0. The order before
    // select-all is added is: top entries, source rows, bottom entries.
    addEntries(filterData.additionalBottomItems, initialItems, filterData)
    addEntries(filterData.additionalTopItems, initialItems, filterData, 0)

    if (filterData.allowSelectAll) {
      val selectAllItem = FilterListContract.SelectableFilterItemViewData(
        SELECT_ALL_ID,
        filterData.selectAllLabel ?: "",
        filterData.selectedItemIds.isEmpty()  // isSelected Select All is same as no selection
      )
      // Index 0 puts select-all ahead of the top entries, which the check in applySelection
      // depends on.
      initialItems.add(0, selectAllItem)
    }

    with(filterData.dataSourceType) {
      val finalList =
        if (this == DataSourceType.DATE)
          insertTimezoneItem(insertMonthHeaders(initialItems))
        else
          initialItems

      // filterItems and the LiveData hold the same list, so applySelection sees the rows the
      // screen shows.
      filterItems = finalList

      filterItemsData.value = filterItems
    }

    // Select-all counts as a row too, so with select-all allowed and nothing chosen the count is
    // 1.
    updateSelectedCount()
  }

  fun updateSelectedCount() {
    // Counts over filterItems only, so flags changed on the rows are reflected only when this runs
    // again.
    selectedCountData.value = filterItems.count {
      it.isSelected
    }
  }

  fun loadFilterSet(id: FilterSetId) {
    // Independent of loadFilter; it only publishes the set returned for the id.
    filterSetData.value = getFilterSet.execute(id)
  }

  companion object {
    /**
     * A random UUID created once per process, so the select-all id differs between runs and is
     * only compared within the same process.
     */
    private val SELECT_ALL_ID = UUID.randomUUID().toString()
  }
}
