/*
 * Selects whether the country or the sport leads the medals header.
 */
package com.rentefen.obs.ui.screens.medalstable.countryandsport

import androidx.annotation.Keep

@Keep
enum class Mode { COUNTRY, SPORT }
