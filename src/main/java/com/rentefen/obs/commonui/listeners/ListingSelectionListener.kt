/*
 * Single-method callback that names which of six content listing types was selected.
 */
package com.rentefen.obs.commonui.listeners

fun interface ListingSelectionListener {

    enum class ContentListingType {
        COUNTRIES_LIST, MEDALS_OF_COUNTRY, MEDALS_FOR_SPORT, FULL_MEDALS_TABLE, SCHEDULE, ALL_CONTACTS
    }

    fun onListingSelected(listingType: ContentListingType)
}
