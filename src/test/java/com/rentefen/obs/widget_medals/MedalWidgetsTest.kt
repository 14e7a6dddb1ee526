/*
 * Builds the medal widgets and adapters inside a Robolectric activity, feeds them mapper output,
 * and checks which view holder class each row gets and what a click reports. list() makes a
 * RecyclerView that becomes the activity's content. rows() creates and binds a holder for every
 * adapter position, so rows are checked without a layout pass or scrolling. The tests cover the
 * sports list and the country preview, the event list with its winners and click listener, and the
 * overview strips with their items and empty states.
 */
package com.rentefen.obs.widget_medals

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.CompositeSelectionListener
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.MedalId
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.medalstable.Ranking
import com.rentefen.obs.core.model.schedule.Event
import com.rentefen.obs.core.model.schedule.EventGender
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.ui.countries.MedalsByCountryPreviewWidget
import com.rentefen.obs.widget_medals.ui.countryandsport.CountryAndSportAdapter
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist.FavoriteCountriesMedalsSnapHorizontalScrollWidget
import com.rentefen.obs.widget_medals.ui.overview.recentmedals.RecentMedalsSnapHorizontalScrollWidget
import com.rentefen.obs.widget_medals.ui.sports.SportsList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The medal widgets show their rows (jobs 9, 10, 20, 21). */
@RunWith(RobolectricTestRunner::class)
class MedalWidgetsTest {

    @get:Rule
    val locale = LocaleRule()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val images = OssImageUrlTransformer(false, "", false)
    /**
     * An empty attribute set for the widgets whose constructors take a Context and an
     * AttributeSet.
     */
    private val attrs = Robolectric.buildAttributeSet().build()

    /**
     * Each call sets a new RecyclerView as the activity's content view with a fixed 1000 by 4000
     * size, replacing the one before.
     */
    private fun list() = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        activity.setContentView(this, ViewGroup.LayoutParams(1000, 4000))
    }

    /** Each row's holder, created and bound as the list does it. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows(): List<RecyclerView.ViewHolder> {
        // The cast lets createViewHolder and bindViewHolder be called for any adapter type. Those
        // adapter methods run the adapter's own create and bind code.
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { adapter.createViewHolder(this, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) } }
    }

    /**
     * Rows are identified by the simple name of their holder class, so renaming a holder class
     * changes what these tests expect.
     */
    private val names = { holders: List<RecyclerView.ViewHolder> -> holders.map { it.javaClass.simpleName } }

    /**
     * Ranking gets i + 1 for both ranks, so NED is first and GER second on both.
     */
    private val countries = listOf("NED", "GER").mapIndexed { i, code ->
        Country(id = CountryId(code), code = code, name = code, medalCount = MedalCount(5 - i, 2 - i, 2, 1, i + 1, i + 1), ranking = Ranking(i + 1, i + 1))
    }

    @Test
    fun sportListsShowTheirHeadersAndSportRows() {
        val dismissed = mutableListOf<String>()
        val sportsList = list()
        // The listener collects the ids that the sports list reports as dismissed.
        SportsList(sportsList, object : ItemDismissListener {
            override fun onItemDismissed(id: String) {
                dismissed += id
            }
        }).setItems(
            CountryMedalMapper.createSportMedalItems(
                listOf(MedalCount(3, 1, 1, 1, sport = Sport(SportId("ath"), "Athletics"))), MultiLanguageSortHelper(Locale.ENGLISH)
            )
        )
        // The header and the sport row are told apart by their layouts.
        val rows = sportsList.rows()
        // One summary header row, followed by one row for the sport.
        assertEquals(listOf("MedalSummaryViewHolder", "MedalsViewHolder"), names(rows))
        // Clicking the sport row reports that sport's id.
        rows[1].itemView.performClick()
        assertEquals(listOf("ath"), dismissed)

        val preview = MedalsByCountryPreviewWidget(activity)
        // Two ranked countries and no favourites give two rows.
        preview.items = CountryMedalMapper.createFeaturedCountries(countries, emptyList(), { false }, images)
        // medalsList is looked up inside the preview widget's own layout.
        assertEquals(listOf("CountryItemViewHolder", "CountryItemViewHolder"), names(preview.findViewById<RecyclerView>(R.id.medalsList).rows()))
    }

    @Test
    fun countryAndSportListsEachEventThenItsWinners() {
        // Athlete and item clicks go into the same list, so the expected list also checks the
        // order of the calls.
        val selected = mutableListOf<String>()
        val adapter = CountryAndSportAdapter()
        adapter.setClickListener(object : CompositeSelectionListener {
            override fun onAthleteSelected(params: AthleteSelectionListener.AthleteSelectionParams) {
                selected += params.name
            }

            override fun onItemSelected(id: String) {
                selected += id
            }
        })
        val event = Event(id = "100m", name = "100m", sport = null, gender = EventGender.WOMEN)
        // One gold medal with an individual athlete, and one silver medal with only a country,
        // both in the 100m event.
        adapter.setItems(
            CountryMedalMapper.groupMedalsByEvent(
                listOf(
                    Medal(MedalId("1"), MedalType.GOLD, athlete = Athlete(individualId = IndividualId("a"), fullName = "Anna", participantType = ParticipantType.INDIVIDUAL), event = event),
                    Medal(MedalId("2"), MedalType.SILVER, event = event, country = countries[0]),
                )
            )
        )
        val rows = list().apply { this.adapter = adapter }.rows()

        // The event's title row comes first, then one winner row per medal.
        assertEquals(listOf("CountryAndSportTitleViewHolder", "WinnerViewHolder", "WinnerViewHolder"), names(rows))
        // The title text of each winner row is clicked, first the athlete's row and then the
        // country's row.
        rows.drop(1).forEach { it.itemView.findViewById<TextView>(R.id.titleText).performClick() }
        // The athlete row reports the athlete's name. The country row reports NED, which is both
        // the id and the code of that country.
        assertEquals(listOf("Anna", "NED"), selected)
    }

    @Test
    fun overviewStripsShowTheirItemsOrTheirEmptyState() {
        val recent = RecentMedalsSnapHorizontalScrollWidget(activity, attrs)
        recent.items = listOf(RecentMedalViewData(ParticipantType.INDIVIDUAL, "Anna", "NED", "100m", "Athletics", MedalType.GOLD))
        // One recent medal gives one row.
        assertEquals(listOf("RecentMedalViewHolder"), names(recent.recyclerView.rows()))
        recent.items = emptyList()
        // An empty list hides the whole strip, not only its rows.
        assertEquals(View.GONE, recent.visibility)

        val ranking = FavoriteCountriesMedalsSnapHorizontalScrollWidget(activity, attrs)
        // The container is found in the widget's own layout before any items are set.
        val noFavourites = ranking.findViewById<View>(R.id.noFavoriteTeamsContainer)
        ranking.items = emptyList()
        // With no items, the no-favourites container shows and the list is hidden.
        assertTrue(noFavourites.visibility == View.VISIBLE && ranking.recyclerView.visibility == View.GONE)
        // Each country is mapped with createCountryInfo, giving two items.
        ranking.items = countries.map { CountryMedalMapper.createCountryInfo(it) }
        assertEquals(View.GONE, noFavourites.visibility)
        assertEquals(listOf("CountryViewHolder", "CountryViewHolder"), names(ranking.recyclerView.rows()))
    }
}
