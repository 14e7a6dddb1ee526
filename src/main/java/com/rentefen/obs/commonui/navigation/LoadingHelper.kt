/*
 * Delegates showing and hiding of BaseLoadingDialogFragment and LoadingFragment to their companion
 * objects; only the show calls use the constructor's FragmentManager.
 */
package com.rentefen.obs.commonui.navigation

import androidx.fragment.app.FragmentManager
import com.rentefen.obs.commonui.loading.BaseLoadingDialogFragment
import com.rentefen.obs.commonui.loading.LoadingFragment

class LoadingHelper(private val fragmentManager: FragmentManager) {
    fun hideLoadingIndicator() {
        BaseLoadingDialogFragment.Companion.hide()
    }

    fun showLoadingIndicator() {
        BaseLoadingDialogFragment.Companion.show(fragmentManager)
    }

    fun dismissLoadingDialog() {
        LoadingFragment.Companion.hide()
    }

    fun showLoadingDialog() {
        LoadingFragment.Companion.show(fragmentManager)
    }
}
