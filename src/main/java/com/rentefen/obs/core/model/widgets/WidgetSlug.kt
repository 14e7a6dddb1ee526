/*
 * Ties each known widget to its string key and to the config class that holds its settings. A key
 * given as text can be resolved to a slug, and from there to a class. Several slugs share one
 * class, such as VideoPreviewWidgetConfig.
 */
package com.rentefen.obs.core.model.widgets

/**
 * value is the key that getSlugByValue matches against, and cls names the WidgetConfig subclass
 * for that slug's settings.
 */
enum class WidgetSlug(val value: String, val cls: Class<out WidgetConfig>) {
    HOME_HERO_VIDEOS("landing-w24p-1", VideoHeroWidgetConfig::class.java),
    HOME_FEATURED_ATHLETES("landing-w30p-1", AthletesWidgetConfig::class.java),
    HOME_SUGGESTED_SPORTS("landing-w31p-2", SportsPreviewWidgetConfig::class.java),
    HOME_HIGHLIGHT_VIDEOS("landing-w21p-1", VideoPreviewWidgetConfig::class.java),
    HOME_PHOTO_PREVIEW("landing-w22p-1", PhotoPreviewWidgetConfig::class.java),

    ON_DEMAND_LATEST("watch-w24f-1", VideoPreviewWidgetConfig::class.java),
    ON_DEMAND_HIGHLIGHTS("w24f-w21p-1", VideoPreviewWidgetConfig::class.java),
    ON_DEMAND_FEATURED("w24f-w21p-5", VideoPreviewWidgetConfig::class.java),
    ON_DEMAND_ATHLETE_INTERVIEWS("w24f-w21p-2", VideoPreviewWidgetConfig::class.java),
    ON_DEMAND_FER("w24f-w21p-3", VideoPreviewWidgetConfig::class.java),
    ON_DEMAND_OPEN_CEREMONY("w24f-w21p-4", VideoPreviewWidgetConfig::class.java),

    SPORT_DETAILS_VIDEOS("w31d-w21p-2", VideoPreviewWidgetConfig::class.java),
    SPORT_DETAILS("sport-w31d-1", SportDetailsWidgetConfig::class.java),

    COUNTRY_DETAILS_VIDEOS("w32d-w21p-1", VideoPreviewWidgetConfig::class.java),
    COUNTRY_DETAILS("country-w32d-1", CountryDetailsWidgetConfig::class.java),

    ATHLETE_DETAILS_VIDEOS("w30d-w21p-1", VideoPreviewWidgetConfig::class.java),

    GAMES_FEATURED_COUNTRIES("thegames-w32p-1", CountryPreviewWidgetConfig::class.java),
    GAMES_VIDEO_HIGHLIGHTS("thegames-video-custom-1", GamesHighlightsWidgetConfig::class.java),
    GAMES_PHOTO_PREVIEW("thegames-w22p-1", PhotoPreviewWidgetConfig::class.java),

    PHOTO_GALLERY("photos-w22f-1", PhotoGalleryWidgetConfig::class.java),

    MEDALS("medals-w41f-1", MedalsWidgetConfig::class.java),

    UNKNOWN("unknown", WidgetConfig::class.java);

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose value equals the input
         * exactly, including case. For example, "watch-w24f-1" gives ON_DEMAND_LATEST, while an
         * unmatched key gives null rather than UNKNOWN.
         */
        fun getSlugByValue(value: String): WidgetSlug? {
            return entries.find { it.value == value }
        }
    }
}
