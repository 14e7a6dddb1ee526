/*
 * Models a sport with counts, images, featured flags, events and federation info, plus helpers
 * converting SportId lists to strings and back.
 */
package com.rentefen.obs.core.model.general

import com.rentefen.obs.core.model.schedule.Event

/**
 * Every field has a default, so Sport() builds an empty placeholder; totalMedalCount is the only
 * var and can change after construction.
 */
data class Sport(
    val id: SportId = SportId(""),
    val name: String = "",
    val code: String = "",
    val finishedEventCount: Int = 0,
    var totalMedalCount: Int = 0,
    val totalEventCount: Int = 0,
    val sportIcon: ImageAsset? = null,
    val thumbnail: ImageAsset? = null,
    val featuredUrl: String = "",
    val isFeatured: Boolean = false,
    val isNew: Boolean = false,
    val description: String? = "",
    val eventDescription: List<Event>? = null,
    val federationLink: String = "",
    val federationLabel: String = ""
)

/**
 * Unwraps each id in order, so listOf(SportId("A")) becomes listOf("A").
 */
fun List<SportId>.asStringList(): List<String> {
    return map { it.value }
}

/**
 * Inverse of asStringList: each string is wrapped unchanged, so round trips keep order and values.
 */
fun List<String>.toSportIdList(): List<SportId> {
    return map { SportId(it) }
}
