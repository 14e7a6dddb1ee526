package com.rentefen.obs.data.util.cache

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live-status stream drops a message id seen within the cache's timeout (job 13). */
@RunWith(RobolectricTestRunner::class)
class TimedCacheTest {

    @Test
    fun itemIsKeptUpToTheTimeoutAndPrunedAfterIt() {
        var now = 0L
        val cache = TimedCache<String>(1000) { now }
        cache.add("message-1")

        now = 1000
        cache.prune(null)
        assertTrue(cache.contains("message-1"))

        cache.prune(1001)
        assertFalse(cache.contains("message-1"))
    }
}
