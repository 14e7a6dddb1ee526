/*
 * Drives the countries list adapter with three mapped countries: Kenya is marked featured, the
 * Netherlands has a local name, and Norway has a name variation. The first test attaches the
 * adapter to a RecyclerView in a Robolectric activity and submits the rows. It then checks the
 * visible order, the separators, the toggle callback, the favourite selection, and the favourite
 * label when a reused holder is bound again. The second test loads the same rows with
 * updateAllCountries and checks that search matches names, local names and variations.
 */
package com.rentefen.obs.widget_countries

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.StringSectionItem
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.commonui.listeners.ToggleListener
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import com.rentefen.obs.widget_countries.ui.adapter.CountryListAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The countries list: sections, featured country, search and favourites (job 16). */
@RunWith(RobolectricTestRunner::class)
class CountryWidgetsTest {

    @get:Rule
    val locale = LocaleRule()

    /**
     * setup() takes the activity through its start-up lifecycle, so views can be built with it as
     * their context.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val images = OssImageUrlTransformer(false, "", false)

    /**
     * Each country goes through CountryMapper.toCountryItem, so the adapter receives
     * CountryViewData rows rather than model objects.
     */
    private val countries = listOf(
        Country(CountryId("NED"), "NED", "Netherlands", localName = "Nederland"),
        Country(CountryId("KEN"), "KEN", "Kenya", isFeatured = true),
        Country(CountryId("NOR"), "NOR", "Norway", nameVariations = listOf("Noreg")),
    ).map { CountryMapper.toCountryItem(it, imageHelper = images) }

    /**
     * A section header gives its text and a country row gives its name, so a single list of
     * strings shows the whole visible order.
     */
    private fun label(item: Any) = (item as? StringSectionItem)?.text ?: (item as CountryViewData).name

    @Test
    fun countriesGroupByFirstLetterUnderTheFeaturedCountry() {
        // The sort helper uses English rules, which decide the letter sections and their order.
        val adapter = CountryListAdapter(MultiLanguageSortHelper(Locale.ENGLISH))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        // Each click is recorded as the item id and the checked state it reported.
        val toggled = mutableListOf<Pair<String, Boolean>>()
        adapter.setOnToggleListener(object : ToggleListener {
            override fun onToggled(itemId: String, isChecked: Boolean) {
                toggled += itemId to isChecked
            }
        })

        adapter.submitCountries(countries)

        // Kenya appears twice: once at the top as the featured row, and again inside its K
        // section.
        assertEquals(listOf("Kenya", "K", "Kenya", "N", "Netherlands", "Norway"), adapter.visibleItems.map(::label))
        // The last country of a section has no separator under it.
        assertEquals(listOf(false, true, true), adapter.visibleItems.filterIsInstance<CountryViewData>().drop(1).map { it.isSeparatorVisible })
        // Every row is shown by its holder; the featured row's button reports the country's state.
        val holders = adapter.visibleItems.indices.map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
        // Holder 0 is the featured Kenya row. Clicking its checkbox reports KEN with false.
        holders[0].itemView.findViewById<android.view.View>(R.id.checkBox).performClick()
        assertEquals(listOf("KEN" to false), toggled)

        // Only NOR is passed, so Norway is the only row marked favourite afterwards.
        adapter.updateSelection(listOf(CountryId("NOR")))
        assertEquals(listOf("Norway"), adapter.visibleItems.filterIsInstance<CountryViewData>().filter { it.isFavorite }.map { it.name })

        // The followed countries' preview: a row unfollowed since loses its "favourite" label
        adapter.replaceCountries(listOf(countries[0].copy(shouldShowIsFavoriteLabel = true)))
        // The list now holds only the Netherlands copy with the label flag set, so position 0 is
        // that row.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        val label = row.itemView.findViewById<android.view.View>(R.id.yourFavoriteLabel)
        assertEquals(android.view.View.VISIBLE, label.visibility)
        // The rows are replaced by the plain copy, which has the label flag off.
        adapter.replaceCountries(listOf(countries[0]))
        // The same holder is bound again, as a recycled view would be, so binding must also hide
        // the label and not only show it.
        adapter.bindViewHolder(row, 0)
        assertEquals(android.view.View.GONE, label.visibility)
    }

    @Test
    fun searchMatchesNameLocalNameAndVariations() {
        val adapter = CountryListAdapter(MultiLanguageSortHelper(Locale.ENGLISH))
        // The rows are loaded through updateAllCountries, without a RecyclerView, and the filter
        // runs on the adapter's visible items.
        adapter.updateAllCountries(countries)

        // "NEDER" matches the local name Nederland regardless of case. The result shows the
        // English name, and no section header appears.
        adapter.filterByQuery("NEDER")
        assertEquals(listOf("Netherlands"), adapter.visibleItems.map(::label))
        // The lower-case "noreg" matches Norway's variation "Noreg".
        adapter.filterByQuery("noreg")
        assertEquals(listOf("Norway"), adapter.visibleItems.map(::label))
    }
}
