/*
 * Shows a transparent, full-screen loading dialog that the user cannot cancel, using one shared
 * instance held in the companion object. show() and hide() track an isShowing flag beside isAdded,
 * because a show transaction may still be pending when hide() is called. Once show() has run,
 * later show() calls do nothing until hide() clears the flag.
 */
package com.rentefen.obs.commonui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.extensions.applyWindowStyle
import com.rentefen.obs.commonui.navigation.ToolbarStyle

open class BaseLoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false)
    }

    /**
     * The dialog's window exists by onStart, so the window style, full-screen size and
     * non-cancelable behavior are set here. The null checks cover a fragment that has no dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.applyWindowStyle(ToolbarStyle.BASE, ToolbarStyle.BASE)
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * One instance is reused for every show and hide, so at most one base loading dialog is on
         * screen.
         */
        private val instance: BaseLoadingDialogFragment = BaseLoadingDialogFragment()
        val TAG: String = BaseLoadingDialogFragment::class.java.simpleName
        private var isShowing: Boolean = false
        fun show(fragmentManager: FragmentManager) {
            if (!instance.isAdded and !isShowing) {
                instance.show(fragmentManager, TAG)
            }
            // The flag is set even when the instance is already added, so a repeated show()
            // changes nothing until hide() runs.
            isShowing = true
        }

        fun hide() {
            // Dismisses the dialog when it is added or its show transaction is still pending, then
            // resets the flag.
            if (instance.isAdded or (isShowing and (instance.fragmentManager != null))) {
                instance.dismiss()
            }
            isShowing = false
        }
    }
}
