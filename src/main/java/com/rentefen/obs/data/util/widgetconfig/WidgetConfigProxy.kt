/*
 * Converts between the typed widget configuration models and a flat record that Moshi can
 * serialise, in which each list is held as one comma-separated string. fromWidgetConfig picks
 * fields by the runtime class of a config and flattens its lists. toWidgetConfig goes the other
 * way: it picks the target class from the class that WidgetSlug gives for a slug value, then
 * splits the strings back into typed lists. The slug is not stored in the record, so the caller
 * must keep it and pass it back to rebuild the same kind of config.
 */
package com.rentefen.obs.data.util.widgetconfig

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.core.model.widgets.AthletesWidgetConfig
import com.rentefen.obs.core.model.widgets.CountryDetailsWidgetConfig
import com.rentefen.obs.core.model.widgets.CountryPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.GamesHighlightsWidgetConfig
import com.rentefen.obs.core.model.widgets.HeroVideoConfig
import com.rentefen.obs.core.model.widgets.HeroVideoType
import com.rentefen.obs.core.model.widgets.MedalsWidgetConfig
import com.rentefen.obs.core.model.widgets.PhotoGalleryWidgetConfig
import com.rentefen.obs.core.model.widgets.PhotoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.SportDetailsWidgetConfig
import com.rentefen.obs.core.model.widgets.SportsPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.VideoHeroWidgetConfig
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class. Every field defaults to null, so a JSON key that is
 * absent stays null. The organisationCodes key is read into and written from countryCodes.
 */
@JsonClass(generateAdapter = true)
data class WidgetConfigProxy(
    val title: String? = null,

    // Video Hero
    val videoResourceIds: String? = null,

    // Video Preview / Video Hero
    val vodIds: String? = null,
    val individualIds: String? = null,
    val videoTypes: String? = null,
    val olympicDates: String? = null,
    val disciplineCodes: String? = null,
    @Json(name = "organisationCodes")
    val countryCodes: String? = null,
    val isFeatured: Boolean? = null,
    val showCarouselLink: Boolean? = null,
    val showHeadingLink: Boolean? = null,
    val showBackground: Boolean? = null,

    // Video Preview
    val heading: String? = null,

    // Photo Preview
    val discoverImage: String? = null,
    val discoverHeading: String? = null,

    // Photo Gallery
    val scheduleSessionId: String? = null,

    // Medals
    val showFavouriteOrganisations: Boolean? = null,

    // Country Details / Sport Details
    val showDescription: Boolean? = null
) {
    /**
     * Holds the flattening direction and the string helpers that both directions share.
     */
    companion object {
        /**
         * Copies only the fields that the matched config type uses and leaves the rest null.
         */
        internal fun fromWidgetConfig(config: WidgetConfig): WidgetConfigProxy {
            // The branches are tried in order, so the first is check that matches the config's
            // class wins. Any other class reaches the throw, including a plain WidgetConfig of the
            // kind toWidgetConfig builds for an unknown slug.
            return when (config) {
                is VideoHeroWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    videoResourceIds = config.videos?.joinHeroVideos(),
                    videoTypes = config.categories?.joinMapped { it.value }
                )
                is AthletesWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    individualIds = config.athleteIds?.joinMapped { it.value }
                )
                is SportsPreviewWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    disciplineCodes = config.sportCodes?.joinStrings()
                )
                is VideoPreviewWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    vodIds = config.vodIds?.joinMapped { it.value },
                    individualIds = config.individualIds?.joinMapped { it.value },
                    videoTypes = config.categories?.joinMapped { it.value },
                    olympicDates = config.olympicDates?.joinStrings(),
                    disciplineCodes = config.sportCodes?.joinStrings(),
                    countryCodes = config.countryCodes?.joinStrings(),
                    isFeatured = config.firstFeatured,
                    showCarouselLink = config.showEndCard,
                    showHeadingLink = config.showViewAllButton,
                    showBackground = config.showBackground
                )
                is PhotoPreviewWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    discoverImage = config.imageUrl,
                    discoverHeading = config.discoverHeading
                )
                is CountryPreviewWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    countryCodes = config.countryCodes?.joinStrings()
                )
                is GamesHighlightsWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    vodIds = config.vodsIds?.joinMapped { it.value }
                )
                is PhotoGalleryWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    scheduleSessionId = config.sessionId?.value
                )
                is MedalsWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    showFavouriteOrganisations = config.isNoFavoritesEnabled
                )
                is CountryDetailsWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    showDescription = config.showDescription
                )
                is SportDetailsWidgetConfig -> WidgetConfigProxy(
                    title = config.title,
                    showDescription = config.showDescription
                )

                else -> throw IllegalArgumentException("Unknown widget config class: $config")
            }
        }

        /**
         * A null list gives null. An empty list gives a zero-length string, which the split
         * helpers below read back as null rather than as an empty list.
         */
        private fun <T> List<T>?.joinMapped(formatter: ((T) -> CharSequence)?): String? {
            // With a null formatter, joinToString uses each element's toString.
            return this?.joinToString(separator = ",", transform = formatter)
        }

        /**
         * Strings need no formatter, so each element is written as it stands.
         */
        private fun List<String>?.joinStrings(): String? = this?.joinMapped(null)

        /**
         * Writes each hero video as its type value, a colon and the id that matches that type. A
         * VOD entry with id abc becomes the VOD value followed by :abc, and entries are joined
         * with commas. String templates render a missing id as the text null.
         */
        private fun List<HeroVideoConfig>.joinHeroVideos() = joinToString(separator = ",") {
            "${it.type.value}:${
                when (it.type) {
                    HeroVideoType.VIDEO_SESSION -> it.videoSessionId?.value
                    HeroVideoType.VOD -> it.vodId?.value
                }
            }"
        }

        /**
         * Converts a radically reduced format into the [HeroVideoConfig] representation.
         * Expected format is:
         * ```
         * type1:id1,type2:id2,...
         * ```
         * Entries with an unknown type or a malformed pair are skipped.
         */
        private fun String.parseHeroVideos(): List<HeroVideoConfig>? {
            // An empty string gives null, but a non-empty string in which every token is rejected
            // gives an empty list.
            if (isEmpty()) return null

            // Each comma-separated token must split on colons into exactly two non-empty parts.
            // a:b:c gives three parts and :x has an empty type, so both are dropped by mapNotNull.
            return split(",").mapNotNull { token ->
                token.split(":")
                    .takeIf { it.size == 2 && it[0].isNotEmpty() && it[1].isNotEmpty() }
                    ?.let {
                        // The type is matched without regard to case against each HeroVideoType
                        // value. The id part is kept exactly as written.
                        when (it[0].lowercase()) {
                            // A session-type token fills only videoSessionId and leaves vodId
                            // unset.
                            HeroVideoType.VIDEO_SESSION.value.lowercase() -> {
                                HeroVideoConfig(
                                    type = HeroVideoType.VIDEO_SESSION,
                                    videoSessionId = VideoSessionId(it[1])
                                )
                            }
                            // A VOD-type token fills only vodId. Together with the branch above,
                            // these mirror the two cases that joinHeroVideos writes.
                            HeroVideoType.VOD.value.lowercase() -> {
                                HeroVideoConfig(
                                    type = HeroVideoType.VOD,
                                    vodId = VodId(it[1])
                                )
                            }
                            else -> null
                        }
                    }
            }
        }
    }

    /**
     * The caller chooses T, and the result is cast to it without a check. T must therefore match
     * the class that the slug resolves to, or the failure appears only where the value is used.
     */
    fun <T : WidgetConfig> toWidgetConfig(slug: String?): T {
        // A null slug skips the whole block, so no config is built.
        return slug?.let { slugValue ->
            val widgetSlugEntity = WidgetSlug.getSlugByValue(slugValue)
            // A slug value that getSlugByValue does not know gives a null class and falls through
            // to the else branch, which sets WidgetSlug.UNKNOWN.
            when (widgetSlugEntity?.cls) {
                // The title falls back to heading when title is null. Lists that were stored as
                // empty or null strings come back as null. The split helpers do not trim, so a b
                // after a comma and a space keeps its leading space.
                VideoPreviewWidgetConfig::class.java -> VideoPreviewWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title ?: heading,
                    firstFeatured = isFeatured,
                    showEndCard = showCarouselLink,
                    showViewAllButton = showHeadingLink,
                    showBackground = showBackground,
                    vodIds = vodIds.splitAndMap { VodId(it) },
                    individualIds = individualIds.splitAndMap { IndividualId(it) },
                    countryCodes = countryCodes.splitCommaSeparated(),
                    sportCodes = disciplineCodes.splitCommaSeparated(),
                    olympicDates = olympicDates.splitCommaSeparated(),
                    categories = videoTypes.splitAndMap { VODResourceTagValue.fromValue(it) }
                )
                // Hero videos go through parseHeroVideos, not the plain comma split, because each
                // entry carries its own type.
                VideoHeroWidgetConfig::class.java -> VideoHeroWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    videos = videoResourceIds?.parseHeroVideos(),
                    categories = videoTypes.splitAndMap { VODResourceTagValue.fromValue(it) }
                )
                // Athlete ids are read from individualIds, the same field that VideoPreview uses.
                AthletesWidgetConfig::class.java -> AthletesWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    athleteIds = individualIds.splitAndMap { IndividualId(it) }
                )
                // Sport codes are stored in the disciplineCodes field.
                SportsPreviewWidgetConfig::class.java -> SportsPreviewWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    sportCodes = disciplineCodes.splitCommaSeparated()
                )
                // Country codes come from the JSON key organisationCodes, through the field
                // countryCodes.
                CountryPreviewWidgetConfig::class.java -> CountryPreviewWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    countryCodes = countryCodes.splitCommaSeparated()
                )
                // Uses vodIds, the same field that VideoPreview fills.
                GamesHighlightsWidgetConfig::class.java -> GamesHighlightsWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    vodsIds = vodIds.splitAndMap { VodId(it) }
                )
                // A null session id stays null, and any other string is wrapped as it stands.
                PhotoGalleryWidgetConfig::class.java -> PhotoGalleryWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    sessionId = scheduleSessionId?.let(::VideoSessionId)
                )
                // An absent flag reads as true, so omitting the key enables the option.
                MedalsWidgetConfig::class.java -> MedalsWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    isNoFavoritesEnabled = showFavouriteOrganisations ?: true
                )
                // The image URL and heading come from the discover fields and are not converted.
                PhotoPreviewWidgetConfig::class.java -> PhotoPreviewWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    imageUrl = discoverImage,
                    discoverHeading = discoverHeading
                )
                // When the flag is absent, the description is shown.
                CountryDetailsWidgetConfig::class.java -> CountryDetailsWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    showDescription = showDescription ?: true
                )
                // Same default as the country details widget: an absent flag reads as true.
                SportDetailsWidgetConfig::class.java -> SportDetailsWidgetConfig(
                    slug = widgetSlugEntity,
                    title = title,
                    showDescription = showDescription ?: true
                )
                else -> WidgetConfig(
                    slug = WidgetSlug.UNKNOWN,
                    title = title
                )
            }
        } as T
    }

    /**
     * null and a zero-length string both give null. Empty entries are kept, so a,,b gives three
     * items, the middle one empty.
     */
    private fun String?.splitCommaSeparated(): List<String>? {
        return if (isNullOrEmpty()) null else split(",")
    }

    /**
     * Returns null rather than an empty list when there is nothing to split.
     */
    private fun <T : Any> String?.splitAndMap(transformation: (String) -> T?): List<T>? {
        // Each piece, empty ones included, is passed to the transformation. A piece for which the
        // transformation returns null is left out of the list.
        return if (isNullOrEmpty()) null else split(",").mapNotNull { transformation(it) }
    }
}
