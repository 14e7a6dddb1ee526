package com.rentefen.obs.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.androidtweaks.TweakStore
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.Screen
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.di.modules.SourceType
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsFragment
import com.rentefen.obs.ui.screens.athletelist.AthleteListFragment
import com.rentefen.obs.ui.screens.countrydetails.CountryDetailsFragment
import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewFragment
import com.rentefen.obs.ui.screens.filter.FilterListPageFragment
import com.rentefen.obs.ui.screens.filter.FilterMainPageFragment
import com.rentefen.obs.ui.screens.games.GamesOverviewFragment
import com.rentefen.obs.ui.screens.home.HomeFragment
import com.rentefen.obs.ui.screens.medalstable.countriesforsport.MedalsForSportByCountryFragment
import com.rentefen.obs.ui.screens.medalstable.countryandsport.MedalsForCountryAndSportFragment
import com.rentefen.obs.ui.screens.medalstable.countryandsport.Mode
import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsTableOverviewFragment
import com.rentefen.obs.ui.screens.medalstable.sportsforcountry.MedalsForCountryBySportFragment
import com.rentefen.obs.ui.screens.photodetails.PhotoDetailsFragment
import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryFragment
import com.rentefen.obs.ui.screens.profile.ProfileFragment
import com.rentefen.obs.ui.screens.results.ResultsWebViewFragment
import com.rentefen.obs.ui.screens.schedule.details.ScheduleDetailsFragment
import com.rentefen.obs.ui.screens.schedule.keydates.ScheduleKeyDatesFragment
import com.rentefen.obs.ui.screens.schedule.overview.ScheduleOverviewFragment
import com.rentefen.obs.ui.screens.search.SearchFragment
import com.rentefen.obs.ui.screens.search.results.countries.CountryResultsFragment
import com.rentefen.obs.ui.screens.search.results.sports.SportResultsFragment
import com.rentefen.obs.ui.screens.sportdetails.SportsDetailsFragment
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewFragment
import com.rentefen.obs.ui.screens.videoarchive.VideoArchiveFragment
import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewFragment
import com.rentefen.obs.widget_medals.ui.overview.recentmedals.RecentMedalsSnapHorizontalScrollWidget
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.junit.Assert.assertEquals
import kotlin.reflect.KClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import tv.obs.ovp.bei.R

/**
 * Each screen of the jobs opens in MainActivity, under the app's own graph, from the navigation action
 * the app uses, and shows data from the data source: the stand-in server (Remote, the default) or the
 * app's sample data (the externalDataSource tweak set to Local).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = OVPApplication::class, qualifiers = "w400dp-h2000dp")
// Native graphics, so that the screens it saves draw their texts
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensFromActionsTest {

    /** The app as a user starts it after choosing the Local data source among the tweaks. */
    class LocalSourceApp : OVPApplication() {
        override fun onPreCreate() = TweakStore(this, emptyList()).put(Config.EXTERNAL_DATA_SOURCE_ID.value, SourceType.LOCAL.id)
    }

    @get:Rule
    val running = RunningApp()

    @Test
    fun remote() {
        running.startServer()
        walk("remote")
    }

    @Test
    @RobolectricConfig(application = LocalSourceApp::class)
    fun local() = walk("local")

    private fun walk(source: String) {
        // Frames come as the clock moves on: a saved screen's software drawing hands a spinner's endless
        // animation to the main thread, whose frames would otherwise keep each idle running
        ShadowChoreographer.setPaused(true)
        preloadAfterVersionCheck()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        val nav = host.navController
        val screen = Screen(listOf(main))
        fun views(view: View) = (view as ViewGroup).descendants
        // What shows the data: a text of it on screen, or a list of it with more than one row
        fun text(text: String) = { text in screen.texts() }
        fun texts(vararg run: String) = { screen.texts().windowed(run.size).any { it == run.toList() } }
        fun rows(list: Int) = { views(main.window.decorView).any { it.id == list && ((it as RecyclerView).adapter?.itemCount ?: 0) > 1 } }
        // The athlete of the first medal in the screen's "Recent medal wins"
        fun firstRecentMedal() = views(host.childFragmentManager.fragments.last().requireView())
            .filterIsInstance<RecentMedalsSnapHorizontalScrollWidget>().firstOrNull { it.isShown }?.items?.firstOrNull()?.athleteName
        fun tab(id: Int) = { main.binding.bottomNavigation.selectedItemId = id }
        fun go(directions: NavDirections) = { nav.navigate(directions) }
        fun tap(view: Int): () -> Unit = { host.childFragmentManager.fragments.last().requireView().findViewById<View>(view).performClick() }
        // Taps the last card, the end card, of the video carousel [widget]
        fun endCard(widget: Int) = with(main.findViewById<VideoCarouselWidget>(widget).binding.videoList) {
            val cards = adapter!!
            val last = cards.itemCount - 1
            cards.createViewHolder(this, cards.getItemViewType(last)).also { cards.bindViewHolder(it, last) }.itemView.performClick()
        }
        // The search's result tab on [page] after [query] is typed and submitted, and whether that tab shows [text]
        fun search(page: Int, query: String): () -> Unit = {
            val search = host.childFragmentManager.fragments.last() as SearchFragment
            search.binding.searchViewPager.currentItem = page
            settle(screen)
            search.binding.searchResultsCustomSearchBar.run {
                inputText = query
                binding.iconView.performClick()
            }
        }
        fun listed(tab: KClass<out Fragment>, text: String) = {
            val shown = host.childFragmentManager.fragments.last().childFragmentManager.fragments.first(tab::isInstance)
            views(shown.requireView()).any { it is TextView && it.isShown && it.text.toString() == text }
        }
        val swimming = SportId("d-swm")
        val netherlands = CountryId("o-ned")
        val archive = FilterablePage.VIDEO_ARCHIVE.filterSetId
        // Each screen: how the app opens it, the screen it shows, and what shows the data
        val remote = source == "remote"
        val caption = "Femke van Dam celebrates her win in the 100m freestyle"
        // The Local source's sample answers every search with its whole list (none empty, the same videos for everyone)
        val screens = listOfNotNull<Triple<() -> Unit, KClass<out Fragment>, () -> Boolean>>(
            Triple(tab(R.id.watch), WatchOverviewFragment::class, text("Full Event Replay: Swimming Session 1")),
            // The watch tab's on-demand page
            Triple({ main.findViewById<ViewPager>(R.id.overviewViewPager).currentItem = 1 }, WatchOverviewFragment::class,
                text("Full Event Replay: Swimming Session 1")),
            // Its latest videos' end card opens the archive on every type, whatever another carousel's end card chose before
            Triple({ endCard(R.id.videoHighlightsCardsWidget); nav.popBackStack(); endCard(R.id.latestVodsWidget) }, VideoArchiveFragment::class,
                { main.get<GetFilterSet>()(archive).filters.first { it.dataSourceType == DataSourceType.VIDEO_FILTER_TYPE }.selectedItemIds.isEmpty() }),
            Triple(tab(R.id.sports), SportsOverviewFragment::class, rows(R.id.recycler_items)),
            Triple(tab(R.id.thegames), GamesOverviewFragment::class, text("Opening Ceremony: best moments")),
            // Home's recent medals start with the latest (the stand-in sorts as asked; the Local files keep their order)
            Triple(tab(R.id.home), HomeFragment::class, { text("Judo Elimination Rounds")() && (!remote || firstRecentMedal() == "Kenji Sato") }),
            Triple(tab(R.id.scheduleLanding), ScheduleOverviewFragment::class, rows(R.id.sportsRecyclerView)),
            // The schedule opens its key dates and a sport's events
            Triple(go(NavGraphDirections.actionScheduleKeyDates()), ScheduleKeyDatesFragment::class, rows(R.id.scheduleKeyDatesList)),
            Triple({ nav.popBackStack(); nav.navigate(NavGraphDirections.actionScheduleEventListForSportAndDay(swimming)) },
                ScheduleDetailsFragment::class, rows(R.id.eventList)),
            // Its header: the sport's events and medals
            Triple(go(NavGraphDirections.actionSportDetails(swimming)), SportsDetailsFragment::class,
                { text("Races over 50m to 1500m in four strokes.")() && texts("Swimming", "2", "Medals", "3")() }),
            Triple(go(NavGraphDirections.actionCountries()), CountryListOverviewFragment::class, rows(R.id.recycler_items)),
            Triple(go(NavGraphDirections.actionCountryDetails(netherlands)), CountryDetailsFragment::class, text("Orange all over the pool and the track.")),
            Triple(go(NavGraphDirections.actionAthleteList(swimming)), AthleteListFragment::class, rows(R.id.athleteListWidget)),
            // A profile with the videos tagged with the athlete, and its related athletes with no spinner left turning
            Triple(go(NavGraphDirections.actionAthleteDetail(IndividualId("i-1"), "")), AthleteDetailsFragment::class, {
                text("Femke van Dam")() && text(if (remote) "Interview: Femke van Dam" else "Highlights: Women's 100m Freestyle Final")() &&
                    text("Claire Martin")() &&
                    views(main.window.decorView).none { it.id == R.id.progressBar && it.isShown }
            }),
            // One of an athlete who has no videos
            Triple(go(NavGraphDirections.actionAthleteDetail(IndividualId("i-9"), "")), AthleteDetailsFragment::class,
                { text("Emma de Vries")() && views(main.window.decorView).none { it is VideoCarouselWidget && it.isShown } }).takeIf { remote },
            // With France followed, the overview's recent medals start with France's latest
            Triple({ runBlocking { main.get<AddFavoriteCountry>()("o-fra") }; nav.navigate(NavGraphDirections.actionMedalsTable()) },
                MedalsTableOverviewFragment::class, { rows(R.id.medalsTableList)() && (!remote || firstRecentMedal() == "Pierre Dubois") }),
            // Its sports tab, with each sport's medals
            Triple({ main.findViewById<ViewPager>(R.id.medalsTableViewPager).currentItem = 1 }, MedalsTableOverviewFragment::class,
                { texts("Swimming", "3")() && texts("Judo", "3")() }),
            Triple(go(NavGraphDirections.actionMedalsOfCountry(netherlands)), MedalsForCountryBySportFragment::class, rows(R.id.countryMedalsDetailsList)),
            Triple(go(NavGraphDirections.actionMedalsOfSport(swimming)), MedalsForSportByCountryFragment::class, rows(R.id.countryMedalsDetailsList)),
            Triple(go(NavGraphDirections.actionMedalsForSportAndCountry(swimming, netherlands, Mode.SPORT)), MedalsForCountryAndSportFragment::class,
                rows(R.id.medalsForCountryAndSportList)),
            Triple(go(NavGraphDirections.actionPhotogallery()), PhotoGalleryFragment::class, rows(R.id.photoGalleryList)),
            // Its caption's body opens on the first tap of its header and closes on the second
            Triple(go(NavGraphDirections.actionPhotodetail(PhotoIds(listOf(PhotoId("ph-1"), PhotoId("ph-2"))), PhotoId("ph-2"))), PhotoDetailsFragment::class,
                { text("2 / 2")() && !text(caption)() }),
            Triple(tap(R.id.infoHeaderContainer), PhotoDetailsFragment::class, text(caption)),
            Triple(tap(R.id.infoHeaderContainer), PhotoDetailsFragment::class, { !text(caption)() }),
            Triple({ nav.popBackStack(); nav.navigate(NavGraphDirections.actionVideoArchive("Final")) }, VideoArchiveFragment::class,
                text("Highlights: Women's 100m Freestyle Final")),
            Triple(go(NavGraphDirections.actionFilter(archive)), FilterMainPageFragment::class, rows(R.id.filterList)),
            Triple(go(NavGraphDirections.actionFilterList(archive, DataSourceType.SPORT)), FilterListPageFragment::class, text("Athletics")),
            Triple(go(NavGraphDirections.actionWebviewResults("navigation/results", "SWM")), ResultsWebViewFragment::class,
                { views(main.window.decorView).any { it is WebView && shadowOf(it).lastLoadedUrl.orEmpty().contains("disciplineCodes=SWM") } }),
            Triple({ nav.navigate(R.id.action_global_profile) }, ProfileFragment::class, rows(R.id.menu)),
            // The toolbar's search, and a query typed and submitted in it
            Triple({
                nav.navigate(R.id.action_global_search)
                settle(screen)
                (host.childFragmentManager.fragments.last() as SearchFragment).binding.searchResultsCustomSearchBar.run {
                    inputText = "Swimming"
                    binding.iconView.performClick()
                }
            }, SearchFragment::class, rows(R.id.searchResultsList)),
            // Its sports and countries tabs name each result; a query that matches nothing finds "No results"
            Triple(search(1, "Swimming"), SearchFragment::class, listed(SportResultsFragment::class, "Swimming")),
            Triple(search(3, "France"), SearchFragment::class, listed(CountryResultsFragment::class, "France")),
            Triple(search(3, "Atlantis"), SearchFragment::class, listed(CountryResultsFragment::class, "No results")).takeIf { remote },
        )
        val saved = mutableListOf<String>()
        val failed = screens.mapNotNull { (open, fragment, showsData) ->
            open()
            settle(screen)
            // A second screen of the same fragment (another page) gets its count in its name
            val name = "$source-${fragment.simpleName}".also { saved += it }
            screen.save(name + (saved.count { it == name }.takeIf { it > 1 }?.let { "-$it" } ?: ""))
            val shown = host.childFragmentManager.fragments.last()
            "${fragment.simpleName}: ${screen.describe()}".takeUnless { fragment.isInstance(shown) && shown.isResumed && showsData() }
        }
        assertEquals(emptyList<String>(), failed)
    }

    /** Runs the app's main looper, its clock moving with the real one, until the screen's texts stay the same. */
    private fun settle(screen: Screen) {
        var last = emptyList<String>()
        var same = 0
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            val texts = screen.texts()
            if (texts == last && texts.isNotEmpty()) { if (++same == 20) return } else { same = 0; last = texts }
        }
    }
}
