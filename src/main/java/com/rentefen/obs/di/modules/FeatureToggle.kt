/*
 * Enumerates feature toggles; LIVE_THUMBNAILS is its sole constant.
 */
package com.rentefen.obs.di.modules

enum class FeatureToggle {
    LIVE_THUMBNAILS;
}
