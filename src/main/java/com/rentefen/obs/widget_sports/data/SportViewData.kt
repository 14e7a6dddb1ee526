/*
 * Holds the display values for one sport row, as built by SportViewDataMapper.
 */
package com.rentefen.obs.widget_sports.data

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.general.SportId

/**
 * isFavorite is var because SportListAdapter.updateFavorites flips it in place before notifying
 * the row.
 */
data class SportViewData(
    val id: SportId,
    val name: String,
    val sportIconUrl: String,
    val isNew: Boolean,
    val isFeatured: Boolean,
    var isFavorite: Boolean,
    var thumbnailUrl: String,
    val description: String,
    val code: String,
    val totalEventCount: Int,
    val medalCount: String
) : OptionalIndexedItem()
