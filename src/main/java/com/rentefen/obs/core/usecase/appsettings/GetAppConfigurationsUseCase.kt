package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.repository.AppConfigRepository

class GetAppConfigurationsUseCase(
    private val repository: AppConfigRepository
) {
    suspend operator fun invoke(loadMode: DataLoadMode)
            : Result<AppConfigurations> {
        // FULL_LOAD calls loadConfigurations and REFRESH_ONLY calls requestAppConfigurations.
        // With no else branch, a new DataLoadMode must be mapped here.
        return when (loadMode) {
            DataLoadMode.FULL_LOAD -> repository.loadConfigurations()

            DataLoadMode.REFRESH_ONLY -> repository.requestAppConfigurations()
        }
    }
}
