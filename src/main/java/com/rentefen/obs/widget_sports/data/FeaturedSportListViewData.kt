/*
 * Wraps the featured carousel items as one indexed list entry for the sports list.
 */
package com.rentefen.obs.widget_sports.data

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.model.CarouselItem

data class FeaturedSportListViewData(val featuredSports: List<CarouselItem>) : OptionalIndexedItem()
