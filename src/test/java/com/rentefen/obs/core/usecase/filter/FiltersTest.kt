/*
 * Checks two things. UpdateFilterSet hands each filter's selection and the page's filter set id to
 * FilterRepository. FilterSet and the list helpers treat a selection as a single choice, or as
 * "all" when it is empty.
 */
package com.rentefen.obs.core.usecase.filter

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.FilterSet
import com.rentefen.obs.core.model.filter.FilterSetUpdateParams
import com.rentefen.obs.core.model.filter.FilterUpdateParams
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.filter.isSelectable
import com.rentefen.obs.core.model.filter.isSelected
import com.rentefen.obs.core.repository.FilterRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Filters of the schedule, athlete list, medal table and video archive (job 23). */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    @Test
    fun appliedSelectionsReachTheRepositoryUnderThePagesFilterSet() {
        var applied: Pair<List<*>?, Any?>? = null
        // The fake keeps the first two arguments of whatever call it gets: the filter update
        // params and the set id.
        val repository = fake<FilterRepository> { _, args -> applied = args[0] as List<*>? to args[1] }
        // addFilter takes either one id or a list of ids. A single "ATH" becomes a one-item list
        // in the params.
        val params = FilterSetUpdateParams.Builder(FilterablePage.ATHLETE_LIST).apply {
            addFilter(DataSourceType.SPORT, "ATH")
            addFilter(DataSourceType.COUNTRY, listOf("NED", "BEL"))
        }.build()

        UpdateFilterSet(repository.instance)(params)

        val (filters, setId) = applied!!
        // The ATHLETE_LIST page maps to the set id "AthleteListSport".
        assertEquals("AthleteListSport", setId)
        assertEquals(
            listOf(DataSourceType.SPORT to listOf("ATH"), DataSourceType.COUNTRY to listOf("NED", "BEL")),
            filters!!.map { (it as FilterUpdateParams).identifier.type to it.selectedItemIds }
        )
    }

    @Test
    fun singleFilterSetHoldsOneSelectionAndAnEmptySelectionAllowsAll() {
        val day = FilterSet(
            FilterablePage.SCHEDULE_LANDING_OLYMPIC_DATE.filterSetId,
            listOf(Filter(DataSourceType.DATE))
        )
        day.singleSelection = "3"
        // Setting singleSelection replaces the earlier value instead of adding to it, so only "4"
        // remains.
        day.singleSelection = "4"
        assertEquals(listOf("4"), day.filters.single().selectedItemIds)
        day.clearSingleFilter()
        assertEquals(null, day.singleSelection)

        val entry = DataSourceEntry("NED", "Netherlands")
        // An empty selection makes every entry selectable, yet marks none as selected.
        assertTrue(emptyList<String>().isSelectable(entry))
        assertFalse(emptyList<String>().isSelected(entry))
        // Once a selection exists, an entry not in it is not selectable. One that is in it counts
        // as selected.
        assertFalse(listOf("BEL").isSelectable(entry))
        assertTrue(listOf("BEL", "NED").isSelected(entry))
    }
}
