package com.rentefen.obs.commonui.loading

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

/**
 * Can be used in the place of a real item as placeholder for the empty state.
 */
object EmptyState : OptionalIndexedItem()
