/*
 * Selects country or sport mode for AthleteAdapter and header items.
 */
package com.rentefen.obs.widget_athletes.ui.adapter

enum class AthleteListMode {
    COUNTRY,
    SPORT
}
