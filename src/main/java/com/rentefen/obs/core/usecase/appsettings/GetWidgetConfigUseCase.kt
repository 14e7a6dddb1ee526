/*
 * Synchronously looks up one widget config by its slug through the repository; a null result
 * passes straight to the caller.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetWidgetConfigUseCase(
    private val repository: AppConfigRepository
): UseCase<WidgetSlug, WidgetConfig?> {
    override fun execute(parameter: WidgetSlug): WidgetConfig? {
        return repository.getWidgetConfig(parameter)
    }
}
