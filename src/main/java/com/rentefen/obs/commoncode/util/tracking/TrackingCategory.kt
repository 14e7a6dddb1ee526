/*
 * The categories that ConsentManager.isEnabled is asked about.
 */
package com.rentefen.obs.commoncode.util.tracking

enum class TrackingCategory { ANALYTICS, ADS }
