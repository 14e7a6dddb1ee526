/*
 * Groups carousel items, a description, a federation URL and a flag for showing that link.
 */
package com.rentefen.obs.widget_sports.data

import com.rentefen.obs.commonui.carousel.model.CarouselItem

data class ExplanationVodViewData(
    val carouselItems: List<CarouselItem>,
    val description: String,
    val federationUrl: String,
    val shouldShowFederationLink: Boolean
)
