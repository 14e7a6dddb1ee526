/*
 * Base fragment that inflates a view binding in onCreateView and drops it in onDestroyView, so
 * subclasses reach views only while the view exists.
 */
package com.rentefen.obs.commonui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * @param provideBinding the generated binding's inflate function
 */
open class ViewBindingFragment<T : ViewBinding>(
    private val provideBinding: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> T
) : Fragment() {
    private var _binding: T? = null
    /**
     * Throws outside that window; check isBindingAvailable first in callbacks that may outlive the
     * view.
     */
    val binding: T
        get() = _binding ?: throw RuntimeException("Binding is only available between onCreateView and onDestroyView")

    val isBindingAvailable
        get() = _binding != null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = provideBinding.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
