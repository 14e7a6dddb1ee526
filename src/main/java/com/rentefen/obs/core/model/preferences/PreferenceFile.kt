/*
 * Maps each preference store constant to the file name kept in preferenceFileName.
 */
package com.rentefen.obs.core.model.preferences

/**
 * Every file name string here is distinct, so no two constants name the same store.
 */
enum class PreferenceFile(val preferenceFileName: String) {
    USER_AUTH(preferenceFileName = "userAuth"),
    APP_VERSION(preferenceFileName = "appVersionInfo"),
    APP_INSTALL(preferenceFileName = "appInstallData"),
    FAVORITES(preferenceFileName = "favorites"),
    APPTOKEN_BASE(preferenceFileName = "appToken"),
    DATABASE_TIMESTAMPS(preferenceFileName = "databaseTimeStamps"),
    SEGMENT(preferenceFileName = "segment")
}
