/*
 * Turns Photo, OlympicDate and Aggregate data into view data for the photo gallery.
 * createCarousels splits photos into opening-ceremony, closing-ceremony and general groups, groups
 * the general ones by date through buildPhotoItems, then walks the dates in day order. For each
 * date it emits an opening carousel at day 0 and a day carousel described by buildAggregateStats,
 * and it appends the closing carousel last. buildPhotoTitles reuses createCarousels for up to
 * three preview tiles, while buildPhotoDetails builds large-image entries with athlete and country
 * tags.
 */
package com.rentefen.obs.widget_photos.mappers

import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.widget_photos.data.DescriptionType
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData
import com.rentefen.obs.widget_photos.model.CarouselPreviewViewData
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData
import com.rentefen.obs.widget_photos.model.PhotoGalleryCarouselData
import com.rentefen.obs.widget_photos.model.PhotoViewData

internal object PhotoGalleryMapper {

    /**
     * Gives null when tags are null, when no tag is an event tag, or when the first event tag has
     * no event.
     */
    fun Photo.findEventName(): String? = tags?.firstOrNull { it.isEvent }?.event?.name

    fun Photo.findSportName(): String? = tags?.firstOrNull { it.isSport }?.sport?.name

    /**
     * Fills the four stats (day index, medals, events, countries) only when some OlympicDate's
     * date equals the aggregate's keyAsDate; otherwise the list stays empty.
     */
    fun buildAggregateStats(
        aggregate: Aggregate?,
        olympicDates: List<OlympicDate>?
    ): MutableList<PhotoGalleryDescriptionData> {
        val statistics = mutableListOf<PhotoGalleryDescriptionData>()

        olympicDates?.let {
            it.find { olympicDate -> olympicDate.date == aggregate?.keyAsDate }
                ?.let { matchingOlympicDate ->
                    statistics += PhotoGalleryDescriptionData(
                        matchingOlympicDate.day, "photogallery/full.aggregates.day", DescriptionType.DAY_INDEX
                    )
                    // Missing counts become 0, so a matching date always yields all four entries,
                    // e.g. medalCount null gives (0, MEDALS).
                    statistics += PhotoGalleryDescriptionData(
                        aggregate?.medalCount ?: 0, "photogallery/full.aggregates.medals", DescriptionType.MEDALS
                    )
                    statistics += PhotoGalleryDescriptionData(
                        aggregate?.eventCount ?: 0, "photogallery/full.aggregates.events", DescriptionType.EVENTS
                    )
                    statistics += PhotoGalleryDescriptionData(
                        aggregate?.organisationCount ?: 0,
                        "photogallery/full.aggregates.countries",
                        DescriptionType.COUNTRIES
                    )
                }
        }

        return statistics
    }

    /**
     * A null olympicDates returns no carousels even when photos exist.
     */
    fun createCarousels(
        photos: List<Photo>, olympicDates: List<OlympicDate>?, aggregates: List<Aggregate>? = null,
        imageHelper: ImageUrlTransformer
    ): List<PhotoGalleryCarouselData> {

        olympicDates ?: return emptyList()

        // A photo with null tags counts as not matching and stays in the remainder.
        val (openingCeremony, splicedList) = photos.partition {
            it.tags?.any { tag -> tag.isPhotoCategory && tag.isOpeningCeremony } ?: false
        }

        // Only photos left over from the opening split are checked, so a photo tagged for both
        // ceremonies appears only in the opening carousel.
        val (closingCeremony, generalPhotos) = splicedList.partition {
            it.tags?.any { tag -> tag.isPhotoCategory && tag.isClosingCeremony } ?: false
        }

        // Photos without a date tag are dropped. The keys are valueAsDate values, later matched
        // against OlympicDate.date.
        val groupedByDayPhotos = buildPhotoItems(generalPhotos, imageHelper = imageHelper).filter { it.olympicDateTag != null }.groupBy { it.olympicDateTag }

        // The fold builds one mutable list, which stays open so the closing carousel can be
        // appended after all days.
        val carousels = olympicDates
            .sortedWith(DayComparator())
            .fold(mutableListOf<PhotoGalleryCarouselData>()) { acc, olympicDate ->
                if (olympicDate.day == 0 && openingCeremony.isNotEmpty()) {
                    acc += PhotoGalleryCarouselData(
                        carouselType = PhotoGalleryCarouselType.OPENING_CEREMONY,
                        descriptions = listOf(
                            PhotoGalleryDescriptionData(
                                0, "photogallery/openingCeremony", DescriptionType.CEREMONY
                            )
                        ),
                        photosViewData = buildPhotoItems(openingCeremony, imageHelper = imageHelper)
                    )
                }
                // Dates without photos get no day carousel; on day 0 the opening carousel comes
                // before that day's carousel.
                if (groupedByDayPhotos.containsKey(olympicDate.date)) {
                    // The aggregate is picked by the same date, and the full olympicDates list
                    // lets buildAggregateStats find the day index.
                    val aggregate = this.buildAggregateStats(
                        aggregates?.firstOrNull { it.keyAsDate == olympicDate.date }, olympicDates
                    )
                    acc += PhotoGalleryCarouselData(
                        carouselType = PhotoGalleryCarouselType.DAY,
                        descriptions = aggregate,
                        photosViewData = groupedByDayPhotos[olympicDate.date]
                    )
                }

                acc
            }

        // The closing ceremony carousel is added once, after all days
        if (closingCeremony.isNotEmpty()) {
            carousels += PhotoGalleryCarouselData(
                carouselType = PhotoGalleryCarouselType.CLOSING_CEREMONY,
                descriptions = listOf(
                    PhotoGalleryDescriptionData(
                        0, "photogallery/closingCeremony", DescriptionType.CEREMONY
                    )
                ),
                photosViewData = buildPhotoItems(closingCeremony, imageHelper = imageHelper)
            )
        }

        return carousels
    }

    /**
     * Photos without photo metadata are skipped. Sport and event are empty strings unless
     * includeTags is set, in which case they can be null.
     */
    fun buildPhotoItems(photos: List<Photo>, includeTags: Boolean = false, imageHelper: ImageUrlTransformer) = photos.mapNotNull {
        val photoId = it.id
        val photoMetadata = it.photo ?: return@mapNotNull null

        PhotoViewData(
            photoId = photoId,
            photoUrl = imageHelper.transformUrl(photoMetadata, ImageSize.PHOTO_PREVIEW_HEIGHT_CONSTRAINED),
            height = it.height,
            olympicDateTag = it.olympicDateTag?.valueAsDate,
            sport = if (includeTags) it.findSportName() else "",
            event = if (includeTags) it.findEventName() else ""
        )
    }

    fun buildPhotoDetails(photos: List<Photo>, imageHelper: ImageUrlTransformer) = photos.mapNotNull {
        val photoMetadata = it.photo ?: return@mapNotNull null
        // The title uses the raw value of the first olympic-date tag, whereas olympicDateTag below
        // uses valueAsDate.
        val olympicDateTag = it.tags?.firstOrNull { tag -> tag.isOlympicDate }?.value
        // Organization tags without a country are skipped.
        val countries = it.tags?.filter { tag -> tag.isOrganization }?.mapNotNull { orgTag ->
            orgTag.country?.let { country ->
                SearchTag(
                    id = orgTag.id, country.name
                )
            }
        }
        // Athlete tags without a fullName are skipped.
        val athletes = it.tags?.filter { tag -> tag.isAthlete }?.mapNotNull { athleteTag ->
            SearchTag(
                id = athleteTag.id, athleteTag.athlete?.fullName ?: return@mapNotNull null
            )
        }

        // Athletes come before countries in tags, and missing texts become empty strings.
        PhotoDetailViewData(
            photoId = it.id,
            photoUrl = imageHelper.transformUrl(photoMetadata, ImageSize.LARGE),
            height = it.height,
            olympicDateTag = it.olympicDateTag?.valueAsDate,
            author = it.copyright ?: "",
            title = olympicDateTag ?: "",
            description = it.description ?: "",
            tags = (athletes ?: emptyList()) + (countries ?: emptyList()),
            sport = it.findSportName() ?: "",
            event = it.findEventName() ?: ""
        )
    }

    /**
     * The first three carousels are taken before filtering, so a carousel without a first photo or
     * URL leaves fewer than three previews.
     */
    fun buildPhotoTitles(photos: List<Photo>, olympicDates: List<OlympicDate>?, imageHelper: ImageUrlTransformer) =
        createCarousels(photos, olympicDates, imageHelper = imageHelper).take(3).mapNotNull { carousel ->
            val firstPhoto = carousel.photosViewData?.firstOrNull() ?: return@mapNotNull null

            // The day comes from the first photo's date, falling back to 0 when no OlympicDate
            // matches or the photo has no date.
            val day = olympicDates?.firstOrNull { it.date == firstPhoto.olympicDateTag }?.day ?: 0

            val photoUrl = firstPhoto.photoUrl ?: return@mapNotNull null
            CarouselPreviewViewData(photoUrl, "photogallery/full.title", day, carousel.carouselType)
        }
}
