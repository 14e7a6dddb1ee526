/*
 * Names numeric API error codes; its one entry pairs user logout with 428.
 */
package com.rentefen.obs.data.network

enum class ApiErrorCode(val value: Int) {
    USER_LOGGED_OUT(428)
}
