/*
 * Builds share links from a configured scheme, domain and path, and opens the Android share
 * chooser with them. shareVod and shareVideoSession go through shareContent, which adds the id as
 * a query parameter and starts the chooser from the caller's context. share uses a caller-supplied
 * path and text, takes the Context from Koin and adds FLAG_ACTIVITY_NEW_TASK. A single listener,
 * replaced by each setListener call, is notified after the chooser is started.
 */
package com.rentefen.obs.util.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.util.sharing.DeeplinkParam.SESSION_ID
import com.rentefen.obs.util.sharing.DeeplinkParam.VOD_ID
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class SharingServiceImpl(
    private val getTextContentById: GetLocalizedText,
    private val shareDomain: String,
    private val shareScheme: String,
    private val sharePath: String,
    infoSink: InfoRegistry
) : SharingService, KoinComponent {

    private var listener: SharingService.ShareListener? = null

    /**
     * Passes property references rather than copied values to the registry.
     */
    init {
        infoSink.register("Share domain", ::shareDomain)
        infoSink.register("Share path", ::sharePath)
    }

    override fun shareVod(context: Context, vodId: String) {
        shareContent(VOD_ID, vodId, "general/shareVODTitle", context)
    }

    /**
     * The link is the share domain with the item's path; the chooser starts from the app's context,
     * so it opens in a new task.
     */
    override fun share(params: SharingParams) {
        val link = Uri.Builder()
            .scheme(shareScheme)
            .authority(shareDomain)
            .path(params.pathOverride ?: sharePath)
            .build()
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, params.sharingTitle)
            putExtra(Intent.EXTRA_TEXT, "${params.sharingText} $link")
            type = "text/plain"
        }
        get<Context>().startActivity(
            Intent.createChooser(sendIntent, params.sharedItemHeader).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // The listener hears of the share only when an item id is given. It is called after
        // startActivity returns, not when the user finishes sharing.
        params.sharedItemId?.let { listener?.onShared(params.sharingType.param, it) }
    }

    override fun setListener(listener: SharingService.ShareListener) {
        this.listener = listener
    }

    override fun shareVideoSession(context: Context, videoSessionId: String) {
        shareContent(SESSION_ID, videoSessionId, "general/shareVideoSessionTitle", context)
    }

    private fun shareContent(param: DeeplinkParam, id: String, titleKey: String, context: Context) {
        val builder = Uri.Builder()
            .scheme(shareScheme)
            .authority(shareDomain)
            .path(sharePath)
            .appendQueryParameter(param.paramName, id)

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, builder.build().toString())
            type = "text/plain"
        }

        // The chooser title is looked up as localized text under the given key.
        val shareIntent = Intent.createChooser(sendIntent, getTextContentById.getText(ContentParams(titleKey)))
        // Unlike share, no new-task flag is added, so the passed context must be able to start
        // activities as it is.
        context.startActivity(shareIntent)
        listener?.onShared(param, id)
    }
}
