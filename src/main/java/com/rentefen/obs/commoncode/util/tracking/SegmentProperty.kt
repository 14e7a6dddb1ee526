/*
 * Names each property a SegmentTrackingEvent may carry, pairing every enum constant with the
 * string key stored in key. The constant name and its key often differ, so any lookup or output
 * must use key, not name: COUNTRY's key is user_nation, and USER_INITIATED's key is
 * non_interaction. The companion's trackMap links plain parameter names to these constants.
 */
package com.rentefen.obs.commoncode.util.tracking

enum class SegmentProperty(val key: String) {
    // app/initialization
    LANGUAGE("language"),
    COUNTRY("user_nation"),
    SUBDOMAIN("subdomain"),
    USER_AUTHENTICATED("authenticated"),

    // report builder
    PROVIDER("implementation_provider"),
    USER_INITIATED("non_interaction"),

    // Screen
    SCREEN_ID("screen_id"),
    PAGE_TYPE("page_type"),

    // Navigation
    NAVIGATION_DESTINATION("destination_url"),

    // Content
    CONTENT_ID("content_id"),
    EXTERNAL_CONTENT_ID("external_content_source_id"),
    ATHLETE("athlete"),
    DISCIPLINE("discipline"),

    // Search
    SEARCH_STRING("search_string"),
    SEARCH_SCREEN_ID("search_type"),

    // Share
    SHARE_ITEM_TITLE("item_shared"),

    // Filter
    FILTER_TYPE("filter_type"),
    FILTER_VALUE("filter_value"),

    // Video
    VIDEO_PROGRESS_PERCENTAGE("video_progress"),
    VIDEO_TYPE("video_type"),
    VIDEO_WATCH_TIME("watch_time"),
    VIDEO_PLAYER("video_player"),
    VIDEO_EXTERNAL_ID("video_product_id"),
    VIDEO_CAST_CONNECTED("chromecast_activated"),
    VIDEO_SERIES_ID("series_id"),
    VIDEO_SERIES_TITLE("series_title"),
    VIDEO_URL("video_url"),

    // Application
    APP_VERSION_STRING("context_app_build"),
    APP_VERSION_NUMBER("context_app_version"),
    APP_PREV_VERSION_STRING("previous_build"),
    APP_PREV_VERSION_NUMBER("previous_version"),
    FROM_BACKGROUND("from_background"),

    // OneTrust
    ONETRUST_SPECIAL_MARKET("is_special_market"),
    ONETRUST_GDPR("gdpr_privacy"),
    ONETRUST_PURPOSES("purposes"),
    ONETRUST_PURPOSE_MARKETING("marketing"),
    ONETRUST_PURPOSE_PROFILING("profiling"),
    ONETRUST_PURPOSE_RETARGETING("retargeting"),
    ONETRUST_PURPOSE_ANALYTICS("analytics");

    companion object {
        /**
         * Keyed by plain parameter names, each entry lists one or more properties. One key can
         * list several, as sport_code lists EXTERNAL_CONTENT_ID and DISCIPLINE, and several keys
         * can share one, as athlete_id, country_id, sport_id and video_id all list CONTENT_ID. A
         * name not in the map gives null from get.
         */
        val trackMap =
            mapOf<String, List<SegmentProperty>>(
                "athlete_id" to listOf(CONTENT_ID),
                "athlete_name" to listOf(ATHLETE),
                "country_id" to listOf(CONTENT_ID),
                "country_code" to listOf(EXTERNAL_CONTENT_ID),
                "sport_id" to listOf(CONTENT_ID),
                "sport_code" to listOf(EXTERNAL_CONTENT_ID, DISCIPLINE),
                "video_external_id" to listOf(EXTERNAL_CONTENT_ID, VIDEO_EXTERNAL_ID),
                "video_id" to listOf(CONTENT_ID),
                "video_type" to listOf(VIDEO_TYPE)
            )
    }
}
