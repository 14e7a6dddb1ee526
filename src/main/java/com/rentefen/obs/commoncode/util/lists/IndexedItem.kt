/*
 * Base for list items carrying a mutable position, 0 until set.
 */
package com.rentefen.obs.commoncode.util.lists

open class IndexedItem(
    var index: Int = 0
)
