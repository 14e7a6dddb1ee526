/*
 * Promotion flag that is parsed leniently and defaults to NOT_PROMOTED.
 */
package com.rentefen.obs.core.model.video

enum class PromotionStatus(val value: String) {
    PROMOTED("PROMOTED"),
    NOT_PROMOTED("NOT_PROMOTED");

    companion object {
        fun byValue(status: String?): PromotionStatus {
            return try {
                // valueOf matches the constant name case-sensitively; a null status becomes the
                // string "null" and throws, so it is caught and returns NOT_PROMOTED.
                valueOf(status.toString())
            } catch (e: Exception) {
                NOT_PROMOTED
            }
        }
    }
}
