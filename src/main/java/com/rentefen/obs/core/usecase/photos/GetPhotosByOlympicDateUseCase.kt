/*
 * Loads photos tagged with the opening and closing ceremonies plus a window of Olympic dates that
 * ends at the current day. Dates are sorted by day first, so the window's index positions follow
 * day order. The tags then replace tagValues in the caller's filter before the repository load
 * runs.
 */
package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.video.PhotoResourceTagValue
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.util.takeRange

class GetPhotosByOlympicDateUseCase(
    private val repository: PhotoRepository
) {

    data class Params(
        val filter: PhotosFilter,
        val olympicDates: List<OlympicDate>,
        val currentOlympicDay: Int?,
        val maxOlympicDayCount: Int = 4
    )

    suspend fun execute(params: Params): Result<List<Photo>> {
        val sortedDates = params.olympicDates.sortedWith(OlympicDateDayComparator())

        /**
         * If currentOlympicDay matches no date, indexOfFirst yields -1, and that -1 is passed as
         * the end; with a null day the last sorted date is the end.
         */
        val currentDayIndex = if (params.currentOlympicDay != null) {
            sortedDates.indexOfFirst { date ->
                date.day == params.currentOlympicDay
            }
        } else {
            sortedDates.lastIndex
        }

        val datesList = sortedDates.takeRange(
            count = params.maxOlympicDayCount,
            end = currentDayIndex
        )

        /**
         * The ceremony tags are added whatever dates the window selects.
         */
        val tags = mutableListOf(
            PhotoResourceTagValue.OPENING_CEREMONY.value,
            PhotoResourceTagValue.CLOSING_CEREMONY.value
        )

        tags.addAll(datesList.map { it.dateString })

        /**
         * copy keeps every other field of the caller's filter and overwrites any tagValues it
         * already had.
         */
        val filter = params.filter.copy(tagValues = tags)

        return repository.loadPhotos(filter)
    }

    private class OlympicDateDayComparator : Comparator<OlympicDate> {
        override fun compare(first: OlympicDate, second: OlympicDate): Int {
            return compareValues(first.day, second.day)
        }
    }
}
