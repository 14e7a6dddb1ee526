package com.rentefen.obs.widget_countries

import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A country's row in the countries list and its about text (jobs 16, 17). */
@RunWith(RobolectricTestRunner::class)
class CountryMapperTest {

    private val images = OssImageUrlTransformer(false, "", false)
    private val kenya = Country(id = CountryId("KEN"), code = "KEN", name = "Kenya", thumbnail = ImageAsset("https://img/ken.png", null))

    @Test
    fun countryRowCarriesCodeFlagAndAboutText() {
        val row = CountryMapper.toCountryItem(kenya, emptyCountryDescription = "No description", isFavorite = true, imageHelper = images)

        assertEquals(listOf("KEN", "Kenya"), listOf(row.iocCode, row.name))
        assertEquals("https://img/ken.png?x-oss-process=image/resize,w_200", row.flagUrl)
        // A country without a description shows the fallback text under "about".
        assertEquals(listOf(DetailInfoViewData("general/about", "No description", false, false)), row.descriptions)
        // The list rows leave the about entry out.
        assertEquals(emptyList<Any>(), CountryMapper.toCountryItem(kenya, includeAbout = false, imageHelper = images).descriptions)
    }
}
