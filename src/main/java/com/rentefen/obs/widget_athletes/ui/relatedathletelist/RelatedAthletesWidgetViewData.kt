/*
 * Wraps a list of athlete view data as one sectioned list item, so the whole block fills a single
 * row.
 */
package com.rentefen.obs.widget_athletes.ui.relatedathletelist

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData

data class RelatedAthletesWidgetViewData(
    var athletesViewData: List<AthleteViewData>,
    override var section: Int?
) : OptionalIndexedItem()
