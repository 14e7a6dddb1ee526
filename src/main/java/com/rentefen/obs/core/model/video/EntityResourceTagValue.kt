/*
 * String values that ResourceTag compares against to classify entity-reference tags.
 */
package com.rentefen.obs.core.model.video

enum class EntityResourceTagValue(val value: String) {
    ORGANISATION("organisation"),
    ATHLETE("individual"),
    DISCIPLINE("discipline"),
    EVENT("event");
}
