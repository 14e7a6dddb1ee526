/*
 * A two-value enum with no fields. Ordinals follow declaration order: SPORT_DATA is 0 and RESULTS
 * is 1.
 */
package com.rentefen.obs.di.modules

enum class DataSection {
    SPORT_DATA,
    RESULTS,
}
