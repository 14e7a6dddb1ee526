/*
 * Holds session values: issuer, subject, audience list, expiry, issue and auth times, atHash, and
 * an OTP-verified flag.
 */
package com.rentefen.obs.core.model.authentication.user

import java.util.Date

data class UserSessionData(
    val issuer: String,
    val subject: String,
    val audience: List<String>,
    val expiresAt: Date,
    val issuedAt: Date,
    val authTime: Date,
    val atHash: String,
    val otpVerified: Boolean
)
