/*
 * A ConsentManager that never asks for consent. It reports consent as not required and every
 * tracking category as enabled, and it throws if asked to show the dialog.
 */
package com.rentefen.obs.util.tracking

import androidx.fragment.app.FragmentActivity
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.ConsentScreen
import com.rentefen.obs.commoncode.util.tracking.TrackingCategory

object NoOpConsentHelper : ConsentManager {
    private val consentRequired: Boolean = false

    override fun showConsentDialog(
        mode: ConsentScreen,
        activity: FragmentActivity,
        onError: (String?) -> Unit,
        onConsentUIDismissed: () -> Unit
    ) {
        // Callers must check isConsentRequired first; here that is always false, so reaching this
        // call means a RuntimeException.
        throw RuntimeException("This method should not be called on this implementation of ConsentHelper")
    }

    override fun isConsentRequired(): Boolean {
        return consentRequired
    }

    override fun isEnabled(category: TrackingCategory): Boolean {
        return true
    }

}
