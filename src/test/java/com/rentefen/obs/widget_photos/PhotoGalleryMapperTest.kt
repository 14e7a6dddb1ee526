/*
 * Checks how PhotoGalleryMapper turns tagged photos into gallery carousels, preview titles and
 * photo details. An Olympic date tag ties a photo to a day through its date value, a photo
 * category tag marks a ceremony, and entity reference tags name athletes, countries and sports.
 * The fixture mixes two ceremonies, two photos on day 2, a day-1 photo without an image and an
 * undated photo, so a single run shows which photos and which days drop out. The second test
 * checks which tags make it into a photo's caption and in what order.
 */
package com.rentefen.obs.widget_photos

import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.video.EntityResourceTagValue
import com.rentefen.obs.core.model.video.PhotoResourceTagValue
import com.rentefen.obs.core.model.video.ResourceTag
import com.rentefen.obs.core.model.video.ResourceTagType
import com.rentefen.obs.widget_photos.data.DescriptionType
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The photo gallery's carousels and the photo caption (jobs 9, 10, 22). */
@RunWith(RobolectricTestRunner::class)
class PhotoGalleryMapperTest {

    private val images = OssImageUrlTransformer(false, "", false)
    /**
     * The days are listed out of order. Day n has the key "day-n" and a date of n seconds, which
     * are the key and date that day() and the aggregate use.
     */
    private val dates = listOf(2, 0, 1).map { OlympicDate(it, Date(it * 1000L), "day-$it", null, null) }

    /**
     * Passing asset = false leaves the photo without an image.
     */
    private fun photo(id: String, vararg tags: ResourceTag, asset: Boolean = true) =
        Photo(id = PhotoId(id), tags = tags.toList(), photo = if (asset) ImageAsset("https://img/$id.jpg", null) else null)

    /**
     * The tag's date of day seconds matches the OlympicDate of the same index.
     */
    private fun day(day: Int) = ResourceTag("d$day", ResourceTagType.OLYMPIC_DATE, "day-$day", valueAsDate = Date(day * 1000L))
    /**
     * The enum's value serves as the tag's id and its value.
     */
    private fun ceremony(value: PhotoResourceTagValue) = ResourceTag(value.value, ResourceTagType.PHOTO_CATEGORY, value.value)

    /**
     * The closing ceremony photo comes first and the opening ceremony photo last, yet the
     * carousels start with the opening.
     */
    private val photos = listOf(
        photo("closing", ceremony(PhotoResourceTagValue.CLOSING_CEREMONY)),
        photo("a", day(2)),
        photo("no-asset", day(1), asset = false),
        photo("undated"),
        photo("b", day(2)),
        photo("opening", ceremony(PhotoResourceTagValue.OPENING_CEREMONY)),
    )

    @Test
    fun carouselsRunOpeningThenDaysWithPhotosThenClosing() {
        // The aggregate is tied to day 2 by its key and date. Its event count is null.
        val aggregate = Aggregate(key = "day-2", keyAsDate = Date(2000), medalCount = 7, eventCount = null, organisationCount = 3)

        val carousels = PhotoGalleryMapper.createCarousels(photos, dates, listOf(aggregate), images)

        // Only one day carousel remains: day 1's only photo has no image, and day 0 has no photos.
        assertEquals(
            listOf(PhotoGalleryCarouselType.OPENING_CEREMONY, PhotoGalleryCarouselType.DAY, PhotoGalleryCarouselType.CLOSING_CEREMONY),
            carousels.map { it.carouselType },
        )
        // Day 1's only photo has no image and undated photos belong to no day.
        val dayTwo = carousels[1]
        assertEquals(listOf("a", "b"), dayTwo.photosViewData!!.map { it.photoId!!.value })
        // Carousel photos ask the transformer for a resize to a height of 480.
        assertEquals("https://img/a.jpg?x-oss-process=image/resize,h_480", dayTwo.photosViewData!!.first().photoUrl)
        // The null event count becomes 0. The day index is 2, and the medal and country figures
        // come from the aggregate.
        assertEquals(
            listOf(DescriptionType.DAY_INDEX to 2, DescriptionType.MEDALS to 7, DescriptionType.EVENTS to 0, DescriptionType.COUNTRIES to 3),
            dayTwo.descriptions!!.map { it.descriptionType to it.amount },
        )
        // The preview shows the first three carousels with the day of their first photo.
        assertEquals(listOf(0, 2, 0), PhotoGalleryMapper.buildPhotoTitles(photos, dates, images).map { it.previewSubtitleDayIndex })
        // Without Olympic dates there is no gallery.
        assertEquals(0, PhotoGalleryMapper.createCarousels(photos, null, imageHelper = images).size)
    }

    @Test
    fun captionListsAthletesBeforeCountriesAndSkipsUnnamedTags() {
        // Builds an entity reference tag with the given id, whose value names the kind of entity.
        val entity = { id: String, value: EntityResourceTagValue -> ResourceTag(id, ResourceTagType.ENTITY_REFERENCE, value.value) }
        val tagged = photo(
            "p",
            entity("org", EntityResourceTagValue.ORGANISATION).copy(country = Country(name = "Kenya")),
            entity("org-unknown", EntityResourceTagValue.ORGANISATION),
            entity("ath", EntityResourceTagValue.ATHLETE).copy(athlete = Athlete(fullName = "Faith K")),
            entity("ath-unnamed", EntityResourceTagValue.ATHLETE).copy(athlete = Athlete()),
            entity("sport", EntityResourceTagValue.DISCIPLINE).copy(sport = Sport(name = "Athletics")),
        )

        // The photo without an image yields no detail, so single() checks that exactly one detail
        // remains.
        val detail = PhotoGalleryMapper.buildPhotoDetails(listOf(tagged, photo("no-asset", asset = false)), images).single()

        // The athlete comes before the country even though the country's tag comes first. The
        // athlete without a name and the organisation without a country are dropped.
        assertEquals(listOf("ath", "org"), detail.tags!!.map { it.id })
        // The sport comes from the discipline tag. No tag names an event, so the event is expected
        // to be empty.
        assertEquals("Athletics", detail.sport)
        assertEquals("", detail.event)
    }
}
