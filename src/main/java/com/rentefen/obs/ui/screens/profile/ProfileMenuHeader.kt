/*
 * Header entry for the profile menu list, compared by value: two headers with the same titleId are
 * equal and have the same hash, and toString shows that id.
 */
package com.rentefen.obs.ui.screens.profile

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

class ProfileMenuHeader(
    val titleId: String
) : OptionalIndexedItem(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileMenuHeader) return false

        if (titleId != other.titleId) return false

        return true
    }

    override fun hashCode(): Int {
        return titleId.hashCode()
    }

    override fun toString(): String {
        return "ProfileMenuHeader(titleId=$titleId)"
    }
}
