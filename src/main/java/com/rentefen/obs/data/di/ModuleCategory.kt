package com.rentefen.obs.data.di

/**
 * Defines the category of a module.
 */
enum class ModuleCategory {
    /**
     * Renaming entries changes their name() values; reordering changes their ordinals.
     */
    CONTENT,
    METERING,
    IDENTITY,
    NOTIFICATIONS,
    APP
}
