package com.rentefen.obs.data.di

/**
 * Application authentication types
 */
internal enum class AuthType {

    /**
     * Application authenticates itself.
     */
    APP_AUTH,

    /**
     * User provides authentication.
     */
    USER_AUTH,

    /**
     * Application has to authenticate itself to access a user account.
     */
    APP_AUTH_WITH_USER,
}
