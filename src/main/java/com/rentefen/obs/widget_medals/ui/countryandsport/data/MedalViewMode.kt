/*
 * Lists the three display modes a medal row can take.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.data

enum class MedalViewMode {
    COUNTRY,

    ATHLETE,

    ATHLETES
}
