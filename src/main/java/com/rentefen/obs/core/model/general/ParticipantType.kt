/*
 * Enumerates participant kinds: individual, team, or undefined when neither applies.
 */
package com.rentefen.obs.core.model.general

enum class ParticipantType {
    INDIVIDUAL,
    TEAM,
    UNDEFINED
}
