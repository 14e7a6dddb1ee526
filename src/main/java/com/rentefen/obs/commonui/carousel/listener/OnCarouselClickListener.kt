/*
 * Single-method functional interface, so a Kotlin lambda can serve as the click callback.
 */
package com.rentefen.obs.commonui.carousel.listener

fun interface OnCarouselClickListener {
    fun onClick()
}
