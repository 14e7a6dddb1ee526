/*
 * Two constants, MAIN and BACKGROUND, naming the app's scope types.
 */
package com.rentefen.obs.core.model.general

enum class AppScopeType {
    MAIN,
    BACKGROUND,
}
