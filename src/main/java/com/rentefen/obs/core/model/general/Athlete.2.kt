package com.rentefen.obs.core.model.general

fun List<AthleteId>.asStringList(): List<String> {
    return map { it.value }
}

/**
 * Needs a distinct name: both extensions erase to List on the JVM and would clash.
 */
fun List<IndividualId>.asStringListIndividualId(): List<String> {
    return map { it.value }
}
