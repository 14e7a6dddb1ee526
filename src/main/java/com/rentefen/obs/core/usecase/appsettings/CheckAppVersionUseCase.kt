/*
 * Checks the running build number against version info from the configuration repository, after
 * first clearing local data through the sync repository when that repository flags the build. The
 * outcome is a Result of Unit: either success, or an error that names the check that failed.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.usecase.AsyncUseCase
import java.util.Date

class CheckAppVersionUseCase(
    private val configurationRepository: AppConfigRepository,
    private val appRepository: SyncRepository,
) : AsyncUseCase<Int, Unit> {
    override suspend fun execute(buildVersion: Int): Result<Unit> {
        // Reset and clear the local data when required for this build version
        if (appRepository.isTypeSupported(buildVersion)) {
            // reset runs before clearAll, and both run before the version lookup, so they happen
            // even if that lookup fails.
            appRepository.reset()
            appRepository.clearAll()
        }

        // An Error from getAppVersion is returned unchanged, and any other non-Success Result
        // counts as success.
        return when (val versionInfo = configurationRepository.getAppVersion()) {
            is Result.Success -> {
                val info = versionInfo.data
                when {
                    // This check comes first, so LowBuildNumber wins when both checks fail. For
                    // example, build 41 against a minimum of 42 fails, while build 42 passes.
                    buildVersion < info.minRequiredBuildVersionNumber -> {
                        Result.Error(DomainError.LowBuildNumber)
                    }
                    info.endOfLifeDate.before(Date()) -> {
                        Result.Error(DomainError.EOLReached)
                    }
                    else -> Result.Success(Unit)
                }
            }
            is Result.Error -> versionInfo
            else -> Result.Success(Unit)
        }
    }
}
