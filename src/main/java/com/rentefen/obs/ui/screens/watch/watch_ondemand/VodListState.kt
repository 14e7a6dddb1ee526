/*
 * Models a VOD category list as Idle, as Loaded with items (an empty list by default), or as
 * Failed with a DomainError.
 */
package com.rentefen.obs.ui.screens.watch.watch_ondemand

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.error.DomainError

sealed class VodListState {
    data class Loaded(val vods: List<OptionalIndexedItem> = listOf()) : VodListState()
    data class Failed(val error: DomainError) : VodListState()
    object Idle : VodListState()
}
