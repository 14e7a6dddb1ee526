/*
 * Tests video-list loading and live-status logic. LoadVods merges a query for picked ids with a
 * filler query. VideoSession reports whether an update changed it and which stream type it plays
 * as. A fake VodRepository records every filter it receives and answers according to whether the
 * filter names ids.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.PromotionStatus
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODFilterCombinationOperator
import com.rentefen.obs.core.repository.VodRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Video lists of home and watch (jobs 9, 28, 29) and live status updates (job 13). */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    private fun vods(vararg ids: String) = ids.map { VOD(VodId(it)) }

    @Test
    fun pickedVideosComeFirstInTheirOrderThenTheRestUpToTheLimit() {
        val asked = mutableListOf<VODFilter>()
        // Answers a query that names ids with b then a, the reverse of the picked order, and any
        // other query with x and y. asked[0] is thus the picked query and asked[1] the filler.
        val repository = fake<VodRepository> { _, args ->
            val filter = args[0] as VODFilter
            asked += filter
            Result.Success(if (filter.vodIds != null) vods("b", "a") else vods("x", "y"))
        }
        // "missing" is picked but never returned, so it cannot appear in the result.
        val picked = listOf("a", "missing", "b").map { VodId(it) }

        val result = runBlocking { LoadVods(repository.instance)(VODFilter(vodIds = picked, maxCount = 5)) }

        // The picked videos come back in picked order (a, b) even though the repository returned
        // b, a, and the filler follows.
        assertEquals(listOf("a", "b", "x", "y"), (result as Result.Success).data.map { it.id.value })
        // The rest excludes the picked ids and fills the remaining places
        assertEquals(picked, asked[1].excludedVodIds)
        // The limit of 5 less the three picked ids, the missing one included, leaves 2 places for
        // the filler.
        assertEquals(2, asked[1].maxCount)
        assertEquals(VODFilterCombinationOperator.INTERSECT, asked[1].operator)
    }

    @Test
    fun statusUpdateReportsAChangeOnlyWhenSomethingChanged() {
        val session = VideoSession(VideoSessionId("1"), status = VideoStatus.PRE_LIVE)
        // updateFrom applies the differing status to this session and returns true, so the same
        // session then reads as live.
        assertTrue(session.updateFrom(session.copy(status = VideoStatus.LIVE)))
        assertTrue(session.isLive)
        // A copy of the already updated session holds equal values, so nothing changes and false
        // comes back.
        assertFalse(session.updateFrom(session.copy()))

        // Without a stream type, promoted sessions play as VOD and others as live streams
        assertEquals(StreamType.VOD, session.copy(promotionStatus = PromotionStatus.PROMOTED).resolveStreamType())
        assertEquals(StreamType.STREAM, session.resolveStreamType())
    }
}
