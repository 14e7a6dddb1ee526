/*
 * Groups a user's nickname, email, group names and session data into one value.
 */
package com.rentefen.obs.core.model.authentication.user

data class UserData(
    val nickname: String,
    val email: String,
    val groups: List<String>,
    val sessionData: UserSessionData
)
