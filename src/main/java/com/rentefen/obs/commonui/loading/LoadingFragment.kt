/*
 * A variant of the base loading dialog that inflates its own layout and inherits the full-screen,
 * non-cancelable setup from onStart. Its companion repeats the show and hide logic with its own
 * instance and flag, so this dialog is shown and hidden separately from BaseLoadingDialogFragment.
 */
package com.rentefen.obs.commonui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rentefen.obs.commonui.R

class LoadingFragment : BaseLoadingDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    companion object {
        val TAG2: String = LoadingFragment::class.java.simpleName

        /**
         * This instance and flag are separate from the base class's, so hiding one dialog leaves
         * the other as it is.
         */
        private val instance2: LoadingFragment = LoadingFragment()
        private var isShowing: Boolean = false
        fun show(fragmentManager: FragmentManager) {
            if (!instance2.isAdded and !isShowing) {
                instance2.show(fragmentManager, TAG2)
            }
            // The flag is set even when the dialog is already added, so repeated show() calls do
            // nothing until hide() runs.
            isShowing = true
        }

        fun hide() {
            // Dismisses a dialog that is added or still pending, and clears isShowing in every case.
            if (instance2.isAdded or (isShowing and (instance2.fragmentManager != null))) {
                instance2.dismiss()
            }
            isShowing = false
        }
    }
}
