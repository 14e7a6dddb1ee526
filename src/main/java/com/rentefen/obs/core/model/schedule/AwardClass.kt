/*
 * Lists award classes; the single constant MEDAL carries the string value MEDAL.
 */
package com.rentefen.obs.core.model.schedule

enum class AwardClass(val value: String) {
    MEDAL("MEDAL")
}
