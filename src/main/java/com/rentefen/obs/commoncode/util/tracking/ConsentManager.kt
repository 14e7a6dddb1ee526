/*
 * Contract for consent: whether a tracking category is enabled, whether consent must be asked, and
 * showing a consent screen with error and dismissal callbacks.
 */
package com.rentefen.obs.commoncode.util.tracking

import androidx.fragment.app.FragmentActivity

interface ConsentManager {

    fun isEnabled(type: TrackingCategory): Boolean

    fun isConsentRequired(): Boolean
    fun showConsentDialog(
        consentScreen: ConsentScreen,
        activity: FragmentActivity,
        onError: (String?) -> Unit,
        onConsentUIDismissed: () -> Unit
    )
}
