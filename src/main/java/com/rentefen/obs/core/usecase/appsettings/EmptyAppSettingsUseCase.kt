/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package com.rentefen.obs.core.usecase.appsettings

class EmptyAppSettingsUseCase
