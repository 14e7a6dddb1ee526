/*
 * The two page directions, forward and back, passed to PageNavigationListener.
 */
package com.rentefen.obs.commonui.listeners

enum class NavigationDirection {
    NEXT,
    PREV
}
