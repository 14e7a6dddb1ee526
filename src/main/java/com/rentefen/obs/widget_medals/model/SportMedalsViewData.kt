/*
 * Medal counts for one sport as an IndexedItem; the count is required, but the sport name and id
 * may be null.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.MedalCount

data class SportMedalsViewData (
    val sportName: String?,
    val medalCount: MedalCount,
    val sportId: SportId?
) : IndexedItem()
