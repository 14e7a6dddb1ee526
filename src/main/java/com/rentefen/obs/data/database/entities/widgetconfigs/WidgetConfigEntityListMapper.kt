/*
 * Maps whole lists between widget config models and their rows in both directions, one element
 * each way, keeping order.
 */
package com.rentefen.obs.data.database.entities.widgetconfigs

import com.rentefen.obs.core.model.widgets.WidgetConfig

object WidgetConfigEntityListMapper {
    fun toWidgetConfigEntities(widgetConfigs: List<WidgetConfig>): List<WidgetConfigEntity> = widgetConfigs.map { WidgetConfigEntity.fromWidgetConfig(it) }

    fun toWidgetConfigs(widgetConfigEntities: List<WidgetConfigEntity>): List<WidgetConfig> = widgetConfigEntities.map { it.toWidgetConfig() }
}
