/*
 * Pairs each video filter with a content id and the tag string it searches for, so tags can be
 * turned into filters and filter names. All eight tag values have exactly one filter here.
 */
package com.rentefen.obs.core.model.video

enum class VideoFilterType(val contentId: String, val searchTerm: String) {
    HIGHLIGHT("filters/type.video.highlight", VODResourceTagValue.HIGHLIGHT.value),
    FER("filters/type.video.fer", VODResourceTagValue.FULL_EVENT_REPLAY.value),
    ATHLETE_INTERVIEW("filters/type.video.athleteinterview", VODResourceTagValue.INTERVIEW.value),
    FEATURE("vodCategories/feature", VODResourceTagValue.FEATURE.value),
    SPORT_EXPLANATION(
        "filters/type.video.sportexplanation",
        VODResourceTagValue.SPORT_EXPLANATION.value
    ),
    VENUE_GUIDE("vodCategories/venue_guide", VODResourceTagValue.VENUE_GUIDE.value),
    OPENING_CEREMONY(
        "vodCategories/opening_ceremony",
        VODResourceTagValue.OPENING_CEREMONY.value
    ),
    CLOSING_CEREMONY(
        "vodCategories/closing_ceremony",
        VODResourceTagValue.CLOSING_CEREMONY.value
    );

    companion object {
        fun getFilterByTag(tag: VODResourceTagValue): VideoFilterType? {
            // Compares by tag string, so INTERVIEW yields ATHLETE_INTERVIEW; null if no filter
            // shares the string.
            return values().firstOrNull { it.searchTerm == tag.value }
        }
    }
}

/**
 * Returns enum constant names, not content ids, in input order; duplicates repeat, so [INTERVIEW,
 * INTERVIEW] gives two "ATHLETE_INTERVIEW".
 */
fun List<VODResourceTagValue>.asVideoFilterTypeNames(): List<String> {
    val list = mutableListOf<String>()
    for (resourceTag in this) {
        val name = VideoFilterType.getFilterByTag(resourceTag)?.name
        // A tag with no matching filter is skipped.
        if (name != null) {
            list.add(name)
        }
    }
    return list
}
