package com.rentefen.obs.commoncode.util.tracking

import androidx.fragment.app.h

interface ConsentManager {

    /**
     * Answers per category, so analytics and ads are checked separately.
     */
    fun isEnabled(type: TrackingCategory): Boolean

    fun isConsentRequired(): Boolean
    fun showConsentDialog(
        screen: ConsentScreen,
        fragmentManager: h,
        listener: (String) -> Unit,
        dismissListener: () -> Unit
    )
}
