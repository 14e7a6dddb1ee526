/*
 * Gives Koin a view model owner backed by the parent fragment, so children share its view models.
 */
package com.rentefen.obs.util

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ParentViewModelProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    /**
     * requireParentFragment throws if there is no parent fragment, and this check only happens
     * when invoke runs.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireParentFragment(), fragment.requireParentFragment())
}
