/*
 * Shows a DomainError as a snackbar on the given view, using the localized text resolved from the
 * error's display content params; showErrorWithRetry also adds a localized pull-to-retry line when
 * the error allows retry.
 */
package com.rentefen.obs.commonui.navigation

import android.view.View
import com.rentefen.obs.commonui.snackbar.CustomSnackbar
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText

class ErrorSnackbarHelper(
    val getTextContentById: GetLocalizedText
) {

    /**
     * Puts the localized errors/pullToRetry text on a new line after the given text, so "Offline"
     * becomes "Offline\n" followed by the retry text.
     */
    fun withRetryHint(text: String) =
        "$text\n${getTextContentById.getText(ContentParams("errors/pullToRetry"))}"

    fun showErrorWithRetry(view: View, error: DomainError) {
        var text = getTextContentById.getText(error.displayContentParams)
        if (error.allowRetry()) {
            text = withRetryHint(text)
        }

        CustomSnackbar.makeSnackbar(view, text).show()
    }

    /**
     * Never adds the retry hint, even when the error allows retry.
     */
    fun showError(view: View, error: DomainError) {
        val text = getTextContentById.getText(error.displayContentParams)
        CustomSnackbar.makeSnackbar(view, text).show()
    }
}
