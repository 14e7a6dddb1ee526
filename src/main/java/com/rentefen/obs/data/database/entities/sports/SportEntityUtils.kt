/*
 * List helpers that map each element through toSport or SportEntity.fromSport, keeping order and
 * size.
 */
package com.rentefen.obs.data.database.entities.sports

import com.rentefen.obs.core.model.general.Sport

fun List<SportEntity>.toSports(): List<Sport> {
    return this.map { it.toSport() }
}

fun List<Sport>.fromSports(): List<SportEntity> {
    return map { sport ->
        SportEntity.fromSport(sport)
    }
}
