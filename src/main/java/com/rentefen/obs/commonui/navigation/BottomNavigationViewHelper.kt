package com.rentefen.obs.commonui.navigation

import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.d
import androidx.transition.c
import androidx.transition.o
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Starts out assuming the bottom navigation is visible. A destination counts as enabled unless its
 * id is in the disabled list.
 */
internal class BottomNavigationViewHelper(
    private var bottomNavigationDisableDestinations: List<Int> = emptyList(),
    private var bottomNavigationVisible: Boolean = true,
    private val bottomNavigationTransition: c = c().apply {
        h0(AccelerateInterpolator(1f))
        f0(256)
    }
) {
    fun updateDisabledDestinations(ids: List<Int>) {
        bottomNavigationDisableDestinations = ids
    }

    private fun isDestinationEnabled(destinationId: Int) = destinationId !in bottomNavigationDisableDestinations

    suspend fun showOrHideBottomNavigation(destinationId: Int, rootView: ConstraintLayout, bottomNavigationViewId: Int) {
        coroutineScope {
            o.b(rootView)
            val enabled = isDestinationEnabled(destinationId)
            // Already in the wanted state, so nothing changes and repeated calls are no-ops.
            if (enabled && bottomNavigationVisible || !enabled && !bottomNavigationVisible) return@coroutineScope

            delay(64)
            o.a(rootView, bottomNavigationTransition)
            createConstraintSet(enabled, rootView, bottomNavigationViewId).c(rootView)
            // Recorded only after the constraints are applied. Cancellation during the delay
            // leaves the flag unchanged.
            bottomNavigationVisible = enabled
        }
    }

    private fun createConstraintSet(enabled: Boolean, rootView: ConstraintLayout, bottomNavigationViewId: Int): d =
        d().apply {
            g(rootView)
            e(bottomNavigationViewId, 4)
            if (enabled) {
                e(bottomNavigationViewId, 3)
                i(bottomNavigationViewId, 4, 0, 4)
            } else {
                i(bottomNavigationViewId, 3, 0, 4)
            }
        }
}
