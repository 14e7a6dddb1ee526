/*
 * Maps one Sport to a SportViewData row with SportViewDataMapper and checks its image URLs, text
 * fields and favourite flag. With OssImageUrlTransformer built from false, an empty string and
 * false, the icon URL gains a width-200 resize query and the thumbnail a width-1080 one.
 */
package com.rentefen.obs.widget_sports

import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sport's row in the sports list and its details header (jobs 14, 15). */
@RunWith(RobolectricTestRunner::class)
class SportViewDataMapperTest {

    @Test
    fun sportRowTakesIconAndThumbnailSizesAndMedalText() {
        val sport = Sport(
            id = SportId("ath"), name = "Athletics", code = "ATH", totalMedalCount = 144, totalEventCount = 48,
            sportIcon = ImageAsset("https://img/icon.png", null), thumbnail = ImageAsset("https://img/thumb.jpg", null),
            description = null,
        )

        // isFavorite = true is expected back unchanged on the row.
        val row = SportViewDataMapper.toSportViewData(sport, isFavorite = true, imageHelper = OssImageUrlTransformer(false, "", false))

        assertEquals("https://img/icon.png?x-oss-process=image/resize,w_200", row.sportIconUrl)
        assertEquals("https://img/thumb.jpg?x-oss-process=image/resize,w_1080", row.thumbnailUrl)
        // The null description becomes an empty string, the medal count 144 becomes the text
        // "144", and the code ATH is kept.
        assertEquals(listOf("", "144", "ATH"), listOf(row.description, row.medalCount, row.code))
        assertEquals(true, row.isFavorite)
    }
}
