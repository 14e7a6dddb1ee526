/*
 * Contract for sharing content through the system share sheet and for telling a listener after a
 * share is started.
 */
package com.rentefen.obs.util.sharing

import android.content.Context

interface SharingService {

    fun shareVod(context: Context, vod: String)

    fun shareVideoSession(context: Context, vod: String)

    fun share(params: SharingParams)

    fun setListener(listener: ShareListener)

    interface ShareListener {
        fun onShared(param: DeeplinkParam, id: String)
    }
}
