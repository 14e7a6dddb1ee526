package com.rentefen.obs.widget_athletes.ui.adapter

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.IndividualId

/**
 * View Data class that encapsulates the data shown for an athlete.
 * This class also acts as a [OptionalIndexedItem] in order
 * to implement optional indexing on its type.
 *
 * @property athleteId The id of the athlete
 * @property individualId The id of the individual
 * @property athleteFamilyName The last name of the athlete
 * @property description The description of the athlete
 * @property imageUrl The image url of the athlete
 * @property countryCode The country code of the athlete
 * @property sportNames The list of sport names in which an athlete performs
 * @property showSeparator The toggle used to show a separator between each different [AthleteViewData]
 */
data class AthleteViewData(
    val athleteId: AthleteId? = null,
    val individualId: IndividualId? = null,
    val athleteFamilyName: String,
    val description: String,
    val imageUrl: String? = null,
    val countryCode: String? = null,
    val sportNames: List<String>? = null,
    var showSeparator: Boolean = true,
    override var section: Int? = null
) : OptionalIndexedItem()
