/*
 * Chooses which screen showConsentDialog presents.
 */
package com.rentefen.obs.commoncode.util.tracking

enum class ConsentScreen {
    BANNER,
    PREFERENCE_CENTER,
}
