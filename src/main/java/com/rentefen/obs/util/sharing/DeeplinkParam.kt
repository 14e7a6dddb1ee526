/*
 * Query-parameter names shared by link building and link parsing.
 */
package com.rentefen.obs.util.sharing

enum class DeeplinkParam(
    val paramName: String,
) {
    SESSION_ID("sessionId"),
    VOD_ID("vodId"),
    INDIVIDUAL_ID("individualId"),
    OBS_ALERT("alertId")
}
