/*
 * Runs CheckAppVersionUseCase against a fake SyncRepository and a fake AppConfigRepository. check
 * returns the result together with both fakes' call logs. The logs are joined sync first, so the
 * combined list groups calls by fake rather than giving their true order.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.SyncRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The version check that the splash runs before anything else loads (job 1). */
@RunWith(RobolectricTestRunner::class)
class CheckAppVersionUseCaseTest {

    /**
     * The dates sit one day either side of now, so the end of life is clearly past or still to
     * come.
     */
    private val past = Date(System.currentTimeMillis() - 86_400_000)
    private val future = Date(System.currentTimeMillis() + 86_400_000)

    private fun check(
        build: Int,
        version: Result<AppVersionInfo>,
        resetBuild: Int? = null
    ): Pair<Result<Unit>, List<String>> {
        // isTypeSupported answers true only when the build equals resetBuild. With the default
        // null it is never true. Every other sync call returns Unit.
        val sync = fake<SyncRepository> { name, args ->
            if (name == "isTypeSupported") args[0] == resetBuild else Unit
        }
        // Every config call returns the given version result, success or failure.
        val config = fake<AppConfigRepository> { _, _ -> version }
        val result = runBlocking { CheckAppVersionUseCase(config.instance, sync.instance)(build) }
        return result to sync.calls + config.calls
    }

    @Test
    fun buildBelowMinimumOrEndOfLifeStopsTheApp() {
        // The minimum build is checked first, even when the end of life has passed too
        val endedGames = Result.Success(AppVersionInfo(42, past))
        // Build 40 is below the minimum of 42, and that error wins over the end of life that has
        // also passed.
        assertEquals(Result.Error(DomainError.LowBuildNumber), check(40, endedGames).first)
        assertEquals(Result.Error(DomainError.EOLReached), check(42, endedGames).first)
        assertEquals(Result.Success(Unit), check(42, Result.Success(AppVersionInfo(42, future))).first)
    }

    @Test
    fun failedFetchIsPassedOnAndDataIsResetOnlyForFlaggedBuilds() {
        val failure = Result.Error(DomainError.Network())
        val (result, calls) = check(42, failure, resetBuild = 42)
        assertEquals(failure, result)
        // For a flagged build, reset and clearAll are called on sync. getAppVersion comes last
        // only because the config log is appended after the sync log.
        assertEquals(listOf("isTypeSupported(42)", "reset()", "clearAll()", "getAppVersion()"), calls)

        // Build 43 is not the flagged 42, so nothing is reset.
        assertEquals(listOf("isTypeSupported(43)", "getAppVersion()"), check(43, failure, resetBuild = 42).second)
    }
}
