/*
 * Names the two video kinds, each string equal to its constant name.
 */
package com.rentefen.obs.core.model.video

enum class VODType(val value: String) {
    SHORT_FORM("SHORT_FORM"), FER("FER")
}
