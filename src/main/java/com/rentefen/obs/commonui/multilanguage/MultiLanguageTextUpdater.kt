package com.rentefen.obs.commonui.multilanguage

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rentefen.obs.commonui.extensions.getAttributes
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.ObserveContentAvailability
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Let you update texts that get their values from the localized content use case
 * Listens for content availability to update the text whenever that changes
 *
 * @param updateReceiverText is the function used to pass a new text value after computing it
 */
class MultiLanguageTextUpdater(
    private val updateReceiverText: (String) -> Unit
) : KoinComponent {
    /** Id for text content that updater is listening to
     */
    private var currentId: String? = null

    /**
     * These are kept with currentId so that a language change rebuilds the same text with the same
     * replacements.
     */
    private var replacements: Array<out Pair<String, String>> = emptyArray()

    /**
     * Use case to update instance of currently translated labels
     */
    private val contentUseCase: GetLocalizedText = get()

    /**
     * Use case to confirm if the content needed is already available in current session
     */
    private val languageUseCase: ObserveContentAvailability = get()

    /** Let us know when there is a language change
     */
    private val languageChanges: LiveData<Boolean> = languageUseCase.observeContentAvailability(Unit)

    /** Refreshes the current text whenever the content availability changes
     */
    private val observer = Observer<Boolean> { refreshText() }

    init {
        // observeForever keeps this updater, and its receiver, referenced until removeObserver is
        // called, so the owner must call it. LiveData requires this to run on the main thread.
        languageChanges.observeForever(observer)
    }

    fun refreshText() {
        // This does nothing until updateText has been called at least once, including when
        // LiveData sends its first value.
        currentId?.let { updateText(it, *replacements) }
    }

    fun removeObserver() {
        languageChanges.removeObserver(observer)
    }

    /**
     * Get text from ID, with optional replacements
     * @param id the id of the text
     * @param replacements an optional collection of {id to value} mappings to replace {#ids} in the texts
     */
    fun updateText(
        id: String,
        vararg replacements: Pair<String, String>
    ) {
        // The id and replacements are stored before the text is fetched, so later refreshes repeat
        // this exact request.
        currentId = id
        this.replacements = replacements
        updateReceiverText(
            contentUseCase.getText(
                ContentParams(id, replacements.toList())
            )
        )
    }

    fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        styleId: IntArray,
        attribute: Int
    ) {
        // If the attribute is missing, the text is left unchanged and no id is stored for
        // refreshes.
        getAttributes(context, attrs, styleId) {
            val id = getString(attribute)
            if (id != null) {
                updateText(id)
            }
        }
    }
}
