/*
 * Fetches widget configs for a list of slugs in a single suspending repository call and returns
 * that Result as is.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetWidgetConfigsBySlugUseCase(
    private val repository: AppConfigRepository
): AsyncUseCase<List<WidgetSlug>, List<WidgetConfig>> {
    /**
     * The slug list reaches the repository unchanged; this code does no deduplication and no
     * empty-list check.
     */
    override suspend fun execute(param: List<WidgetSlug>): Result<List<WidgetConfig>> {
        return repository.fetchWidgetConfigsBySlugs(param)
    }
}
