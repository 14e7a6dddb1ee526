/*
 * Ceremony strings that ResourceTag matches against photo-category tag values.
 */
package com.rentefen.obs.core.model.video

enum class PhotoResourceTagValue(val value: String) {
    OPENING_CEREMONY("opening_ceremony"),
    CLOSING_CEREMONY("closing_ceremony")
}
