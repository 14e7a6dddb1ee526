/*
 * Lists sports needing special handling, pairing each fixed SportId with a schedule content path.
 */
package com.rentefen.obs.core.model.general

enum class SpecialSportIds(val sportId: SportId, val contentId: String) {
    CEREMONIES(SportId("Ceremonies"), "schedule/ceremonies"),
    VICTORY_CEREMONIES(SportId("Victory Ceremonies"), "schedule/victoryCeremonies"),
    KEY_DATES(SportId("Key Dates"), "schedule/keyDates"),
}
