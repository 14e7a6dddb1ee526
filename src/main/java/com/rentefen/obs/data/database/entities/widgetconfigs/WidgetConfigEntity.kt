/*
 * Stores a widget config as a Room row keyed by its slug, with the rest of the config held in a
 * proxy that rebuilds it.
 */
package com.rentefen.obs.data.database.entities.widgetconfigs

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.data.util.widgetconfig.WidgetConfigProxy

@Entity
data class WidgetConfigEntity(
    @PrimaryKey val slugName: String,
    val proxy: WidgetConfigProxy,
) {

    /**
     * The proxy is handed the slug from the key column to rebuild the full config.
     */
    fun toWidgetConfig(): WidgetConfig {
        return proxy.toWidgetConfig(slugName)
    }

    companion object {

        fun fromWidgetConfig(config: WidgetConfig): WidgetConfigEntity {
            return WidgetConfigEntity(
                slugName = config.slug.value,
                proxy = WidgetConfigProxy.fromWidgetConfig(config),
            )
        }
    }
}
