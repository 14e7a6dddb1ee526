package com.rentefen.obs.widget_athletes.model

/**
 * Enumerator representing each possible section in the athlete details screen.
 */
enum class AthleteDetailsSection {

    /**
     * Each constant's ordinal follows declaration order, so reordering changes it.
     */
    SPINNER,
    HEADER,
    DISCIPLINE,
    DATE_BIRTH,
    PLACE_BIRTH,
    MEDALS,
    DETAIL_INFO,
    FEATURED_VIDEO,
    HIGHLIGHT_VIDEOS,
    PHOTO_GALLERY,
    RELATED_ATHLETES
}
