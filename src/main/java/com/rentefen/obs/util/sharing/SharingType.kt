package com.rentefen.obs.util.sharing

/**
 * Kind of item shared, with the link parameter that names it.
 */
enum class SharingType(val param: DeeplinkParam) {
    ATHLETE(DeeplinkParam.INDIVIDUAL_ID),
}
