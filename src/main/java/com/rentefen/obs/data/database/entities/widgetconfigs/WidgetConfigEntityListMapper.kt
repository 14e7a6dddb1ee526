package com.rentefen.obs.data.database.entities.widgetconfigs

import com.rentefen.obs.core.model.widgets.WidgetConfig

/**
 * Both directions map one to one and keep list order.
 */
fun List<WidgetConfig>.toWidgetConfigEntities(): List<WidgetConfigEntity> = map { WidgetConfigEntity.fromWidgetConfig(it) }

fun List<WidgetConfigEntity>.toWidgetConfigs(): List<WidgetConfig> = map { it.toWidgetConfig() }
