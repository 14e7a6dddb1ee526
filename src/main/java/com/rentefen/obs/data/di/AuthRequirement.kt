/*
 * Lists four authentication levels that a caller can require; the enum carries no behaviour of its
 * own.
 */
package com.rentefen.obs.data.di

/**
 * Defines authentication requirements.
 */
enum class AuthRequirement {
    APP_AUTHENTICATED,
    USER_AUTHENTICATED,
    APP_AUTHENTICATED_WITH_USER,
    NON_AUTHENTICATED
}
