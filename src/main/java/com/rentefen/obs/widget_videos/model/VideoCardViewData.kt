/*
 * Holds the display values for one video card, each with a default so callers set only what they
 * need. The card's video type is derived from the live flag and the VOD id, and section doubles as
 * the optional index inherited from OptionalIndexedItem.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.video.VodId

data class VideoCardViewData(
    val videoSessionId: VideoSessionId? = null,
    val vodId: VodId? = null,
    val videoImageUrl: String = "",
    val title: String = "",
    val primaryDescription: String = "",
    val duration: String = "",
    val showFavoriteIndicator: Boolean = false,
    val isLive: Boolean = false,
    val isFeatured: Boolean = false,
    val showTags: Boolean = true,
    val timeSinceVideo: String? = null,
    val styleState: CardStyle = CardStyle.LIGHT,
    val competitorViewMode: CompetitorViewMode = CompetitorViewMode.NONE,
    val athleteNames: List<String>? = null,
    val countryCodes: List<String>? = null,
    val favoriteCountryCodes: List<String>? = null,
    val vodType: VODType? = null,
    val secondaryDescription: String? = null,
    val vodCategoryContentId: String? = null,
    override var section: Int? = null
) : OptionalIndexedItem() {

    enum class CardStyle {
        DARK, LIGHT
    }

    val videoType: VideoType
        get() = when {
            // Live wins over VOD, so a card with isLive true and a vodId still reports LIVE. With
            // neither, it falls back to FER.
            isLive -> VideoType.LIVE
            vodId != null -> VideoType.VOD
            else -> VideoType.FER
        }

    /**
     * Has no backing field of its own: setting it to 2 stores section = 2, and reading it returns
     * section.
     */
    override var optionalIndex: Int?
        get() = section

        set(optionalIndex) {
            section = optionalIndex
        }

    enum class VideoCardKind(val value: Int) {
        VIDEO(1),
        FEATURED_VIDEO(2),
        END_CARD(3),
    }
}
