/*
 * Enumerates genders, each paired with the string value stored for it.
 */
package com.rentefen.obs.core.model.general

enum class Gender(val value: String) {
    MALE("MALE"),
    FEMALE("FEMALE"),
    UNDEFINED("")
}
