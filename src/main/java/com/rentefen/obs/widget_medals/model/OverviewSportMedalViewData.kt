/*
 * One sport row with its medal total; isSeparatorVisible and isFavorite are mutable vars, while
 * the other fields are fixed after creation.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.core.model.general.SportId

data class OverviewSportMedalViewData(
    val sportName: String? = null,
    val totalMedals: Int? = null,
    val sportIcon: String? = null,
    var isSeparatorVisible: Boolean = true,
    var isFavorite: Boolean = false,
    val sportId: SportId? = null
) : IndexedItem()
