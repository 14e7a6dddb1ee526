/*
 * Enumerates kinds of individual: athlete, person, or other.
 */
package com.rentefen.obs.core.model.general

enum class IndividualType {
    ATHLETE,
    PERSON,
    OTHER
}
