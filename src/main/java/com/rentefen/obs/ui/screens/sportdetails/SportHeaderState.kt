/*
 * Sealed states for the sport header: Loading may carry a header and detail rows built from cached
 * data, Failed carries the domain error, and Loaded always carries both a header and its detail
 * rows.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_sports.ui.sport_details.SportsDetailsHeader

sealed class SportHeaderState {
    data class Loading(
        val headerViewData: SportsDetailsHeader.SportsDetailHeaderViewData? = null,
        val description: List<OptionalIndexedItem>
    ) : SportHeaderState()
    data class Failed(
        val error: DomainError
    ) : SportHeaderState()
    data class Loaded(
        val headerViewData: SportsDetailsHeader.SportsDetailHeaderViewData,
        val descriptions: List<OptionalIndexedItem>
    ) : SportHeaderState()
}
