package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.repository.AppConfigRepository

class GetWidgetConfigsUseCase (
    private val repository: AppConfigRepository
) {
    suspend operator fun invoke(loadMode: DataLoadMode)
            : Result<List<WidgetConfig>> {
        // FULL_LOAD maps to loadAllWidgetConfigs and REFRESH_ONLY maps to refreshWidgetConfigs.
        // With no else branch, a new mode must be mapped here.
        return when (loadMode) {
            DataLoadMode.FULL_LOAD -> repository.loadAllWidgetConfigs()

            DataLoadMode.REFRESH_ONLY -> repository.refreshWidgetConfigs()
        }
    }
}
