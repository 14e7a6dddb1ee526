/*
 * Slides a bottom navigation view in or out of a ConstraintLayout by re-pinning its constraints
 * under an animated ChangeBounds transition. Whether it shows depends on whether the destination
 * id is in a disabled list. bottomNavigationVisible holds the last applied state, so repeated
 * calls that lead to the same outcome do nothing.
 */
package com.rentefen.obs.commonui.navigation

import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal class BottomNavigationViewHelper(
    private var bottomNavigationDisableDestinations: List<Int> = emptyList(),
    private var bottomNavigationVisible: Boolean = true,
    private val bottomNavigationTransition: ChangeBounds = ChangeBounds().apply {
        interpolator = AccelerateInterpolator(1f)
        duration = 256
    }
) {
    fun updateDisabledDestinations(ids: List<Int>) {
        bottomNavigationDisableDestinations = ids
    }

    private fun isDestinationEnabled(destinationId: Int) = destinationId !in bottomNavigationDisableDestinations

    suspend fun showOrHideBottomNavigation(destinationId: Int, rootView: ConstraintLayout, bottomNavigationViewId: Int) {
        coroutineScope {
            // Ending any running transition first lets the new constraint change start from a
            // settled layout.
            TransitionManager.endTransitions(rootView)
            val enabled = isDestinationEnabled(destinationId)
            // Returns early when the wanted visibility already matches the stored state.
            if (enabled && bottomNavigationVisible || !enabled && !bottomNavigationVisible) return@coroutineScope

            delay(64)
            TransitionManager.beginDelayedTransition(rootView, bottomNavigationTransition)
            createConstraintSet(enabled, rootView, bottomNavigationViewId).applyTo(rootView)
            // The state is stored only after the change is applied; if the coroutine is cancelled
            // during the delay, it stays unchanged.
            bottomNavigationVisible = enabled
        }
    }

    private fun createConstraintSet(enabled: Boolean, rootView: ConstraintLayout, bottomNavigationViewId: Int): ConstraintSet =
        ConstraintSet().apply {
            clone(rootView)
            clear(bottomNavigationViewId, ConstraintSet.BOTTOM)
            // Visible pins the view's bottom edge to the parent's bottom; hidden pins its top edge
            // there, placing the view just below the parent.
            if (enabled) {
                clear(bottomNavigationViewId, ConstraintSet.TOP)
                connect(bottomNavigationViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                connect(bottomNavigationViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }
}
