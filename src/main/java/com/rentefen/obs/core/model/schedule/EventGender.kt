/*
 * Maps event gender codes to constants, each holding the content id for its title.
 */
package com.rentefen.obs.core.model.schedule

enum class EventGender(val contentId: String) {

    MEN("sportDetails/menEventstitle"),
    WOMEN("sportDetails/womenEventstitle"),
    MIXED("sportDetails/mixedEventsTitle");

    companion object {
        /**
         * Only exact "M" and "W" match, so null, lowercase "m" or any other code becomes MIXED.
         */
        fun toGender(value: String?): EventGender {
            return when (value) {
                "M" -> MEN
                "W" -> WOMEN
                else -> MIXED
            }
        }
    }
}
