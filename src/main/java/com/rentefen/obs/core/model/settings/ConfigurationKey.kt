/*
 * Lists configuration sections, each with the string key that names it.
 */
package com.rentefen.obs.core.model.settings

/**
 * Keys are lowercase and hyphenated, unlike the constant names.
 */
enum class ConfigurationKey(val key: String) {
    DISASTER_RECOVERY("disaster-recovery"),
    COMPETITION_CONFIGURATION("competition-configuration"),
    LOCALE_CONFIGURATION("locale-configuration"),
    VIDEO_ADS("video-ads"),
    ANALYTICS("analytics"),
    RHB_CONFIGURATION("rhb-configuration")
}
