/*
 * Closed set of highlight kinds; unlike its sibling enums, it carries no string value.
 */
package com.rentefen.obs.core.model.video

enum class HighlightType {
    KNOCKOUT,
    DOUBLE_KNOCKOUT,
    PERFECT_TEN,
    RED_FLAG,
    GOAL,
    RED_CARD,
    RECORD,
    IPPON
}
