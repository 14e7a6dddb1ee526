/*
 * Checks the day logic behind the photo gallery and the schedule: which day tags the gallery's
 * photo query asks for, where a day starts and ends given an offset, and the time-zone fallback. A
 * fake photo repository captures the filter the use case hands it, so the tests compare requested
 * tags instead of returned photos.
 */
package com.rentefen.obs.core.usecase.photos

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.PhotoRepository
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.TimeZone

/** Day logic behind the photo gallery and the schedule (jobs 11, 22). */
@RunWith(RobolectricTestRunner::class)
class OlympicDaysTest {

    /**
     * The days are listed out of order (6, 2, 5, 1, 4, 3), so the ascending tags expected below
     * show that the use case sorts them itself. Every day starts at epoch zero and is tagged
     * "day-N".
     */
    private val dates = listOf(6, 2, 5, 1, 4, 3).map { OlympicDate(it, Date(0), "day-$it", null, null) }

    private fun requestedTags(currentDay: Int?): List<String>? {
        // Stays null if the repository is never called, in which case requestedTags returns null.
        var asked: PhotosFilter? = null
        val photos = fake<PhotoRepository> { _, args ->
            asked = args[0] as PhotosFilter
            Result.Success(emptyList<Any>())
        }
        runBlocking {
            GetPhotosByOlympicDateUseCase(photos.instance)
                .execute(GetPhotosByOlympicDateUseCase.Params(PhotosFilter(), dates, currentDay))
        }
        return asked?.tagValues
    }

    @Test
    fun galleryAsksForTheCeremoniesAndTheFourDaysUpToToday() {
        // With currentDay 3 only days 1 to 3 fall up to today, so the four-day window gives just
        // three day tags after the two ceremony tags.
        assertEquals(
            listOf("opening_ceremony", "closing_ceremony", "day-1", "day-2", "day-3"),
            requestedTags(currentDay = 3)
        )
        // Before or after the games: the last four days
        assertEquals(
            listOf("opening_ceremony", "closing_ceremony", "day-3", "day-4", "day-5", "day-6"),
            requestedTags(currentDay = null)
        )
    }

    @Test
    fun dayRunsTwentyFourHoursFromItsOffsetStart() {
        val day = OlympicDate(1, Date(0), "day-1", null, null)
        // The day starts at epoch 0 plus the 3,600,000 ms offset. It ends 24 hours later:
        // 3,600,000 + 86,400,000 = 90,000,000.
        assertEquals(Date(3_600_000), day.getOlympicDayStartDate(3_600_000))
        assertEquals(Date(90_000_000), day.getOlympicDayEndDate(3_600_000))
    }

    @Test
    fun gamesTimeZoneFallsBackToTheDeviceZone() {
        // The fake returns null for every call, so no zone is configured and the use case must
        // return TimeZone.getDefault().
        val unconfigured = fake<AppConfigRepository> { _, _ -> null }.instance
        assertEquals(TimeZone.getDefault(), GetOlympicTimeZoneUseCase(unconfigured)(Unit).timezone)
    }
}
