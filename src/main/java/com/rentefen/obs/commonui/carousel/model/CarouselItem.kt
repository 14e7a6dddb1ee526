/*
 * Models the four kinds of entry the carousel can show as a sealed hierarchy, so a when over an
 * item covers every case without an else branch. CarouselAdapter maps each subclass to exactly one
 * view holder. Each subclass is an immutable data class keyed by its own identifier type, and most
 * display fields are nullable.
 */
package com.rentefen.obs.commonui.carousel.model

import com.rentefen.obs.commonui.competitors.CompetitorWidgetViewData
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

sealed class CarouselItem {

    /**
     * federationUrl is non-null even when showFederationLink is false, so callers must supply some
     * value either way.
     */
    data class SportExplanationItem(
        val vodId: VodId,
        val title: String?,
        val videoDuration: String?,
        val photoUrl: String?,
        val sportsNames: List<String>?,
        val description: String?,
        val showFederationLink: Boolean,
        val federationUrl: String
    ) : CarouselItem()

    /**
     * competitorWidgetViewData may be null independently of the text and photo fields.
     */
    data class FieldOfPlayItem(
        val sessionId: VideoSessionId,
        val title: String?,
        val description: String?,
        val photoUrl: String?,
        val countriesNames: List<String>?,
        val competitorWidgetViewData: CompetitorWidgetViewData?
    ) : CarouselItem()

    /**
     * showThumbnail is a separate flag from photoUrl, so a photo URL may be present while the
     * thumbnail is turned off.
     */
    data class FeaturedAthleteItem(
        val individualId: IndividualId,
        val photoUrl: String?,
        val countriesNames: List<String>?,
        val countryFlagUrl: String?,
        val medalCount: MedalCount?,
        val athleteName: String?,
        val sportsNames: List<String>?,
        val showThumbnail: Boolean
    ) : CarouselItem()

    /**
     * The smallest item, and the only one whose holder is also told how many items the list holds.
     */
    data class FeaturedSportItem(
        val sportId: SportId,
        val photoUrl: String?,
        val description: String?,
        val title: String?
    ) : CarouselItem()
}
