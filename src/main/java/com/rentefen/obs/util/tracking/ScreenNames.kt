/*
 * Holds the screen identifiers passed to the trackers as TrackedScreenId values. Their string
 * values are what AnalyticsTracker sends as screen_id and what YouboraTracker passes on. Each is
 * one shared instance, created when the object is first used.
 */
package com.rentefen.obs.util.tracking

import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId

internal object ScreenNames {
    val home = TrackedScreenId("screen_home")
    val scheduleOverview = TrackedScreenId("screen_schedule_overview")
    val scheduleDetails = TrackedScreenId("screen_schedule_details")
    val watch = TrackedScreenId("screen_watch")
    /**
     * Watch screens have on-demand and live variants alongside the general watch screen, each with
     * its own value.
     */
    val watchOndemand = TrackedScreenId("screen_watch_ondemand")
    val watchLive = TrackedScreenId("screen_watch_live")
    val sportList = TrackedScreenId("screen_sport_list")
    /**
     * Sport list tabs use a base name with _all and _favorites suffixes, the same pattern as the
     * country lists.
     */
    val sportListAll = TrackedScreenId("screen_sport_list_all")
    val sportListFavorites = TrackedScreenId("screen_sport_list_favorites")
    val sportDetails = TrackedScreenId("screen_sport_details")
    val sportResults = TrackedScreenId("screen_sport_results")
    val games = TrackedScreenId("screen_games")
    val athleteList = TrackedScreenId("screen_athlete_list")
    val athleteDetails = TrackedScreenId("screen_athlete_details")
    val countryList = TrackedScreenId("screen_country_list")
    val countryListAll = TrackedScreenId("screen_country_list_all")
    val countryListFavorites = TrackedScreenId("screen_country_list_favorites")
    val countryDetails = TrackedScreenId("screen_country_details")
    val filterCategories = TrackedScreenId("screen_filter_categories")
    val filterList = TrackedScreenId("screen_filter_list")
    val login = TrackedScreenId("screen_login")
    val medalsOverview = TrackedScreenId("screen_medals_overview")
    val medalsCountry = TrackedScreenId("screen_medals_country")
    val medalsSport = TrackedScreenId("screen_medals_sport")
    /**
     * The medals ids extend screen_medals with the filter applied: country, sport, both, or the
     * plural list screens.
     */
    val medalsCountryAndSport = TrackedScreenId("screen_medals_country_and_sport")
    val medalsCountries = TrackedScreenId("screen_medals_countries")
    val medalsSports = TrackedScreenId("screen_medals_sports")
    val onboarding = TrackedScreenId("screen_onboarding")
    val photoGallery = TrackedScreenId("screen_photo_gallery")
    val photoDetails = TrackedScreenId("screen_photo_details")
    val profile = TrackedScreenId("screen_profile")
    val profileNotifications = TrackedScreenId("screen_profile_notifications")
    val privacyPolicy = TrackedScreenId("screen_privacy_policy")
    /**
     * The value shortens the property name to terms_conditions, so the two do not match word for
     * word.
     */
    val termsAndConditions = TrackedScreenId("screen_terms_conditions")
    val search = TrackedScreenId("screen_search")
    /**
     * Search tabs add the result type as a suffix to screen_search.
     */
    val searchVideos = TrackedScreenId("screen_search_videos")
    val searchSports = TrackedScreenId("screen_search_sports")
    val searchAthletes = TrackedScreenId("screen_search_athletes")
    val searchCountries = TrackedScreenId("screen_search_countries")
    val splash = TrackedScreenId("screen_splash")
    val videoArchive = TrackedScreenId("screen_video_archive")
    val videoPlayer = TrackedScreenId("screen_video_player")
    val profileInfo = TrackedScreenId("screen_profile_info")
    val languageSelection = TrackedScreenId("screen_language_selection")
    /**
     * This is the only value without the screen_ prefix, so code matching on that prefix will miss
     * it.
     */
    val sportDataWebview = TrackedScreenId("sport_data_webview")
}
