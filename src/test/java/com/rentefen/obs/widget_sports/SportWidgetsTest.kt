/*
 * Drives SportListAdapter through its featured, favourite and search states and checks
 * visibleItems and the favourite listener. submitWithFeatured puts a carousel row ahead of the
 * sport rows. updateFavorites then marks sports by id. submitAllSports followed by filter narrows
 * visibleItems to the matching names. View holders are created and bound by hand from the
 * adapter's view types, with the RecyclerView as their parent.
 */
package com.rentefen.obs.widget_sports

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.listeners.ToggleStateListener
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.widget_sports.data.FeaturedSportListViewData
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sports list: featured carousel, rows, search and the favourite toggle (job 14). */
@RunWith(RobolectricTestRunner::class)
class SportWidgetsTest {

    @get:Rule
    val locale = LocaleRule()

    /**
     * A set-up activity gives the list its context. JUnit makes a new test instance for each test,
     * so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun featuredCarouselHeadsTheSportsAndSearchKeepsMatchingSports() {
        val images = OssImageUrlTransformer(false, "", false)
        // Both sports are mapped through the same image transformer.
        val sports = listOf(Sport(SportId("ath"), "Athletics"), Sport(SportId("box"), "Boxing")).map { SportViewDataMapper.toSportViewData(it, imageHelper = images) }
        val adapter = SportListAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        val toggled = mutableListOf<Pair<String, Boolean>>()
        adapter.setFavoriteListener(object : ToggleStateListener {
            override fun onStateToggled(viewId: String, isToggledOn: Boolean) {
                toggled += viewId to isToggledOn
            }
        })

        // One featured item gives three visible rows: the carousel, then Athletics, then Boxing.
        adapter.submitWithFeatured(sports, FeaturedSportListViewData(listOf(CarouselItem.FeaturedSportItem(SportId("ath"), null, "new", "Athletics"))))
        // RecyclerView.Adapter's createViewHolder and bindViewHolder wrap the adapter's
        // onCreateViewHolder and onBindViewHolder.
        val holders = adapter.visibleItems.indices.map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        // The carousel row uses SportViewHolder, and each sport row uses SportFavoriteViewHolder.
        assertEquals(listOf("SportViewHolder", "SportFavoriteViewHolder", "SportFavoriteViewHolder"), holders.map { it.javaClass.simpleName })
        // holders[2] is Boxing. Clicking its favourite button reports the id "box" with false to
        // the listener.
        holders[2].itemView.findViewById<View>(R.id.favoriteItemButton).performClick()
        assertEquals(listOf("box" to false), toggled)

        // After this update only box is a favourite, so Athletics shows false and Boxing shows
        // true.
        adapter.updateFavorites(listOf(SportId("box")))
        assertEquals(listOf(false, true), adapter.visibleItems.filterIsInstance<SportViewData>().map { it.isFavorite })

        // Replaces the list with the plain sports and no carousel. Every visible item is then a
        // SportViewData, which the cast below needs.
        adapter.submitAllSports(sports)
        // The lowercase query "box" keeps "Boxing", so matching ignores case.
        adapter.filter("box")
        assertEquals(listOf("Boxing"), adapter.visibleItems.map { (it as SportViewData).name })
    }
}
