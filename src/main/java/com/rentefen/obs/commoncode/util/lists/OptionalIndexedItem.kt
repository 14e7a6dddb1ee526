package com.rentefen.obs.commoncode.util.lists

open class OptionalIndexedItem : IndexedItem() {

    /**
     * Null means no section is set, while index still defaults to 0. Item types set it as their
     * section; lists read it as optionalIndex.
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
