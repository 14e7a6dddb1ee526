/*
 * A gallery description holding a count of one kind; for example, DAY_INDEX with amount 3 matches
 * day 3 only.
 */
package com.rentefen.obs.widget_photos.data

data class PhotoGalleryDescriptionData(
    val amount: Int,
    val contentId: String,
    val descriptionType: DescriptionType
) : PhotoGalleryData() {

    fun matchesDayIndex(dayIndex: Int): Boolean {
        return descriptionType == DescriptionType.DAY_INDEX && amount == dayIndex
    }
}
