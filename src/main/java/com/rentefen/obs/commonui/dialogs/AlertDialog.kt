/*
 * Shows an alert built from an AlertInfo carried in the fragment arguments. The companion show
 * stores the info under key_info and adds the dialog to the given FragmentManager. onViewCreated
 * reads the info back and fills the title, the message and two optional buttons. The view binding
 * exists only between onCreateView and onDestroyView. The retry button passes the info's reason to
 * onRetry and then dismisses the dialog, so onRetry must be assigned before that button is tapped.
 */
package com.rentefen.obs.commonui.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.rentefen.obs.commonui.databinding.FrameLayoutBinding2
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import kotlinx.parcelize.Parcelize

class AlertDialog : AppCompatDialogFragment() {

    // region Properties
    private var bindingOrNull: FrameLayoutBinding2? = null

    /**
     * Valid only between onCreateView and onDestroyView, which clears bindingOrNull; reading it outside that
     * span throws a NullPointerException.
     */
    private val binding: FrameLayoutBinding2
        get() = bindingOrNull!!

    /**
     * This property is lateinit, so a retry tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRetry: (Int?) -> Unit
    // endregion

    // region Static
    companion object {

        private val TAG = AlertDialog::class.java.simpleName

        fun show(info: AlertInfo, fragmentManager: FragmentManager) {
            val bundle = bundleOf("key_info" to info)
            AlertDialog().apply {
                arguments = bundle
                // Back presses and touches outside the dialog do not dismiss it; only its buttons
                // do. With allowClose and allowRetry both false, no button is shown that closes
                // it.
                isCancelable = false
                show(fragmentManager, TAG)
            }
        }
    }
    // endregion

    // region Callbacks
    private fun onRetryClick(info: AlertInfo, @Suppress("UNUSED_PARAMETER") view: View) {
        // The callback runs before dismiss, while the fragment is still added.
        onRetry.invoke(info.reason)
        dismiss()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }
    // endregion

    // region LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = FrameLayoutBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // This cast throws if the dialog was created without arguments. The dialog must therefore
        // be built through show, which always sets key_info.
        val info = (arguments?.get("key_info") as AlertInfo)
        binding.apply {

            val title = info.title
            val titleId = info.titleId

            // A non-null title wins over titleId. Because titleId defaults to the loading-error
            // key, the text view is hidden only when both are null, as in AlertInfo(message,
            // titleId = null).
            if (title != null) {
                binding.text.text = title
            } else if (titleId != null) {
                binding.text.setTextById(titleId)
            } else {
                binding.text.hide()
            }

            label.text = info.message

            if (info.allowClose) {
                button.setOnClickListener { onCloseClick(it) }
                button.show()
                // The button keeps its default label unless okButtonText is non-null.
                info.okButtonText?.let { binding.button.setText(it) }
            } else {
                button.hide()
            }

            if (info.allowRetry) {
                secondButton.setOnClickListener { onRetryClick(info, it) }
                secondButton.show()
                info.secondButtonText?.let { binding.secondButton.setText(it) }
            } else {
                secondButton.hide()
            }
        }
    }
    // endregion

    // region Classes
    @Keep
    @Parcelize
    data class AlertInfo(
        val message: String,
        val title: String? = null,
        val titleId: String? = "errors/loadingError.title",
        val allowRetry: Boolean = false,
        val allowClose: Boolean = true,
        val okButtonText: String? = null,
        val secondButtonText: String? = null,
        val reason: Int? = null
    ) : Parcelable
    // endregion
}
