/*
 * Lists the tag values a video resource can carry, each paired with its lowercase string form.
 */
package com.rentefen.obs.core.model.video

enum class VODResourceTagValue(val value: String) {
    SPORT_EXPLANATION("sport_explanation"),
    OPENING_CEREMONY("opening_ceremony"),
    CLOSING_CEREMONY("closing_ceremony"),
    FULL_EVENT_REPLAY("full_event_replay"),
    INTERVIEW("interview"),
    FEATURE("feature"),
    VENUE_GUIDE("venue_guide"),
    HIGHLIGHT("highlight");

    companion object {
        fun fromValue(value: String?): VODResourceTagValue? {
            value?.let {
                // Matching ignores case, so "Highlight" gives HIGHLIGHT; null or unmatched input
                // returns null.
                for (tag in values()) if (tag.value.equals(value, true)) return tag
            }
            return null
        }
    }
}
