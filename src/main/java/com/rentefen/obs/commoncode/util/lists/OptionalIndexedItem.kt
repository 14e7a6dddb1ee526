package com.rentefen.obs.commoncode.util.lists

open class OptionalIndexedItem : IndexedItem() {

    /**
     * Null means no optional index is set, while index still defaults to 0.
     */
    open var optionalIndex: Int? = null
}
