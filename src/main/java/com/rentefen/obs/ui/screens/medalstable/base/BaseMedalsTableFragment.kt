/*
 * Keeps the app bar's expanded or collapsed state across view recreation for medal table screens.
 * On each view creation it applies the remembered state, then registers a listener that updates it
 * on every offset change.
 */
package com.rentefen.obs.ui.screens.medalstable.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.commonui.navigation.BaseFragment
import kotlin.math.abs
import tv.obs.ovp.bei.R

open class BaseMedalsTableFragment<T : ViewBinding>(
    provideBinding: (LayoutInflater, ViewGroup?, Boolean) -> T,
) :
    BaseFragment<T>(provideBinding) {

    /**
     * Held on the fragment, not the view, so it outlives a destroyed view; starts true so the
     * first display is expanded.
     */
    private var appBarExpanded = true

    // Remembers whether the app bar is not fully collapsed, so it can be restored when the view is recreated
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With totalScrollRange 200, offset -200 gives 0, so collapsed (false); offset -50 gives
        // -150, so still expanded (true).
        appBarExpanded =
            (abs(verticalOffset) - appBarLayout.totalScrollRange != 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every subclass layout must contain a view with id appbar.
        view.findViewById<AppBarLayout>(R.id.appbar).let {
            it.setExpanded(appBarExpanded)
            it.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
        }
    }
}
