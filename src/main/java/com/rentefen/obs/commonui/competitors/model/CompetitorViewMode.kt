/*
 * Layout choices for the competitor widget, picked by CompetitorWidgetMapper.resolveViewMode.
 */
package com.rentefen.obs.commonui.competitors.model

enum class CompetitorViewMode {
    NONE,
    PARTICIPANTS,
    COUNTRY,
    COUNTRIES
}
