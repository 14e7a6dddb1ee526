/*
 * Maps a VODType to a short string code, returning null for null input and for any type other than
 * SHORT_FORM or FER.
 */
package com.rentefen.obs.widget_videoplayer.util

import com.rentefen.obs.core.model.video.VODType

class VodTypeCodes {
    companion object {
        fun toCode(type: VODType?): String? {
            return when (type) {
                VODType.SHORT_FORM -> "sfvod"
                VODType.FER -> "fer"
                else -> null
            }
        }
    }
}
