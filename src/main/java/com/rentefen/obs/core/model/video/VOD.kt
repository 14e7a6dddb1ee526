/*
 * Holds one video-on-demand item where only the id is required. Its sport and sport-explanation
 * flag are not stored but recomputed from the mutable tags list on each read.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import java.util.Date

data class VOD(
    val id: VodId,
    val externalId: String? = null,
    val vodType: VODType? = null,
    val duration: Int? = null,
    val publishedAt: Date? = null,
    val startTime: Date? = null,
    val endTime: Date? = null,
    val title: String? = null,
    val ferSession: VideoSession? = null,
    val spriteSheet: SpriteSheet? = null,
    val thumbnail: ImageAsset? = null,
    var tags: List<ResourceTag>? = null,
    val stream: VideoStream? = null
) {
    val sport: Sport?
        get() {
            // Takes the sport of the first tag marked as a sport; null when tags is null, empty or
            // has no such tag.
            return tags?.firstOrNull { it.isSport }?.sport
        }

    val isSportExplanation: Boolean get() {
        // A null tags list counts as false.
        return tags?.any { it.isSportExplanation } ?: false
    }
}

fun List<VodId>.asStringList(): List<String> = map { it.value }
