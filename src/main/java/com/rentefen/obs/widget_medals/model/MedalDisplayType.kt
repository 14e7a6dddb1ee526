/*
 * Chooses how a CountryMedalViewData row is shown, from two possible modes.
 */
package com.rentefen.obs.widget_medals.model

enum class MedalDisplayType {
    FLAG, RANKING
}
