/*
 * Settings for a medals table header row; by default the title and all labels show, with
 * MedalsColors.primaryColor as the background.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.widget_medals.MedalsColors

data class MedalsHeaderViewData(
    val titleContentId: String = "",
    val showTitle: Boolean = true,
    val showGoldSilverBronzeLabels: Boolean = true,
    val showTotalLabel: Boolean = true,
    val backgroundColor: Int = MedalsColors.primaryColor
) : IndexedItem()
