package com.rentefen.obs.commonui.snackbar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.rentefen.obs.commonui.R

@SuppressLint("ClickableViewAccessibility")
class CustomSnackbar(parent: ViewGroup, content: CustomSnackbarView) :
    BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {

    init {
        view.background = null // clear the bar's background
        view.setOnTouchListener { _, _ -> false } // touches pass through without being consumed

        // The bar adds no padding around the content.
        view.setPadding(0, 0, 0, 0)
    }

    companion object {
        // Method to find a suitable parent ViewGroup for the Snackbar
        fun findSuitableParent(view: View?): ViewGroup? {
            // A null view skips the walk and returns null.
            var fallback: ViewGroup? = null
            var currentView: View? = view
            // Walks up from the given view. The first CoordinatorLayout or window content frame is
            // returned at once. Otherwise fallback is overwritten at each FrameLayout, so it ends
            // as the outermost one.
            do {
                if (currentView is CoordinatorLayout) {
                    // A CoordinatorLayout is used directly
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        // Reached the content view of the window
                        return currentView
                    } else {
                        // Keep the FrameLayout as a fallback
                        fallback = currentView
                    }
                }
                if (currentView != null) {
                    // Move up the view hierarchy
                    val parent = currentView.parent
                    // A parent that is not a View ends the walk at the top of the hierarchy.
                    currentView = if (parent is View) parent else null
                }
            } while (currentView != null)
            // No CoordinatorLayout or content view found, use the fallback
            return fallback
        }

        fun makeSnackbar(view: View, message: String): CustomSnackbar {
            val parent = findSuitableParent(view)
            // Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout is an
            // ancestor.
            requireNotNull(parent) { "No suitable parent found from the given view. Please provide a valid view." }

            val inflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false so the bar, not the inflater, adds it to the
            // parent. The layout's root must be a CustomSnackbarView or the cast throws.
            val layout = inflater.inflate(R.layout.custom_snackbar, parent, false) as CustomSnackbarView
            layout.setMessage(message)
            return CustomSnackbar(parent, layout)
        }
    }
}
