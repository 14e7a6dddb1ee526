/*
 * Sets up filtering for the video archive page. applyDefaultFilters gives the archive's filter set
 * four multi-select filters: video type, date, sport and country. loadAllSources then fetches
 * option lists for those same four data source types, in sequence, and stores each one through the
 * single SaveDataSource.
 */
package com.rentefen.obs.util

import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.filter.CountryDataSource
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.OlympicDataSource
import com.rentefen.obs.core.model.filter.SportDataSource
import com.rentefen.obs.core.model.filter.VideoFilterTypeDataSource
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.filter.GetDataSourceEntries
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.filter.SaveDataSource
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase

class FilterSourceLoaderImpl(
    private val getFilterSet: GetFilterSet,
    private val setFilterSourceData: SaveDataSource<Any>,
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val getAllSports: GetCachedSportsUseCase,
    private val getAllCountries: GetCountries,
    private val getVideoSourceItems: GetDataSourceEntries<VideoFilterType>,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) : FilterSourceLoader {

    // Apply default filters to the video archive page
    override fun applyDefaultFilters() {
        // The apply block replaces the whole filters list on the returned set, and nothing is
        // saved afterwards in this method.
        getFilterSet.execute(FilterablePage.VIDEO_ARCHIVE.filterSetId).apply {
            filters = listOf(
                Filter(DataSourceType.VIDEO_FILTER_TYPE, FilterSelectionType.MULTI),
                Filter(DataSourceType.DATE, FilterSelectionType.MULTI),
                Filter(DataSourceType.SPORT, FilterSelectionType.MULTI),
                Filter(DataSourceType.COUNTRY, FilterSelectionType.MULTI)
            )
        }
    }

    // Load the data sources for the filter options
    override fun loadAllSources() {
        loadOlympicDates()
        loadSports()
        loadCountries()
        loadVideoTypes()
    }

    private fun loadOlympicDates() {
        // When the use case returns null, nothing is saved at all, unlike the other loaders, which
        // save an empty list. Each entry uses the day number as its id text and the date as its
        // label, so day 3 becomes id "3".
        getOlympicDates.invoke(Unit)?.let {
            val source = it.map { date ->
                DataSourceEntry(date.day.toString(), date.date)
            }
            setFilterSourceData.execute(OlympicDataSource(source))
        }
    }

    private fun loadSports() {
        // Sports are sorted by name with the multi-language comparator before being mapped to
        // entries of id value and name. A null result still saves an empty SportDataSource.
        val entries = getAllSports.execute(Unit)
            ?.sortedWith(multiLanguageSortHelper.comparatorFor { it.name })
            ?.map { DataSourceEntry(it.id.value, it.name) }
            ?: listOf()
        setFilterSourceData.execute(SportDataSource(entries))
    }

    private fun loadCountries() {
        // Countries follow the same steps as sports: sort by name, map to entries, and save an
        // empty list on null.
        val entries = getAllCountries.execute(Unit)
            ?.sortedWith(multiLanguageSortHelper.comparatorFor { it.name })
            ?.map { DataSourceEntry(it.id.value, it.name) }
            ?: listOf()
        setFilterSourceData.execute(CountryDataSource(entries))
    }

    private fun loadVideoTypes() {
        // The video type entries arrive ready-made and are saved in the order they are returned,
        // with no sorting.
        val entries = getVideoSourceItems.execute(DataSourceType.VIDEO_FILTER_TYPE) ?: listOf()
        setFilterSourceData.execute(VideoFilterTypeDataSource(entries))
    }
}
