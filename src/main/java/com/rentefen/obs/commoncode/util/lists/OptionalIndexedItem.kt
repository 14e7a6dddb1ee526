package com.rentefen.obs.commoncode.util.lists

open class OptionalIndexedItem : IndexedItem() {

    /**
     * Null means no optional index is set, while index still defaults to 0.
     */
    open var section: Int? = null

    /**
     * The section under the name the adapters read and set it by.
     */
    open var optionalIndex: Int?
        get() = section
        set(value) {
            section = value
        }
}
