/*
 * Converts a core Sport into the SportViewData a list row shows, resolving both image URLs to
 * fixed sizes.
 */
package com.rentefen.obs.widget_sports.mappers

import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.widget_sports.data.SportViewData

object SportViewDataMapper {
  /**
   * The icon is requested at THUMB size and the thumbnail at LARGE; a null description becomes an
   * empty string, and a medal total of 12 becomes the text "12".
   */
  fun toSportViewData(sport: Sport, isFavorite: Boolean = false, imageHelper: ImageUrlTransformer): SportViewData =
      SportViewData(
          id = sport.id,
          name = sport.name,
          sportIconUrl = imageHelper.transformUrl(sport.sportIcon, ImageSize.THUMB),
          isNew = sport.isNew,
          isFeatured = sport.isFeatured,
          isFavorite = isFavorite,
          thumbnailUrl = imageHelper.transformUrl(sport.thumbnail, ImageSize.LARGE),
          description = sport.description ?: "",
          code = sport.code,
          totalEventCount = sport.totalEventCount,
          medalCount = sport.totalMedalCount.toString())
}
