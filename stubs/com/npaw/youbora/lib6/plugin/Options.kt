// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: the options
// the app sets (account, user, whether analytics is on) and the metadata of the content playing.
package com.npaw.youbora.lib6.plugin

class Options {
    internal var accountCode: String? = null
    private var username: String? = null
    internal var enabled = true
    private var contentId: String? = null
    private var contentSport: String? = null
    private var contentCategory: String? = null
    private var contentIsLive = false
    private var contentTitle: String? = null
    private var contentType: String? = null
    private var contentPlayhead: Double? = null

    fun G1(accountCode: String?) { this.accountCode = accountCode }
    fun H1(username: String?) { this.username = username }
    fun P1(enabled: Boolean) { this.enabled = enabled }
    fun I1(contentId: String?) { this.contentId = contentId }
    fun J1(sport: String?) { contentSport = sport }
    fun K1(category: String?) { contentCategory = category }
    fun M1(isLive: Boolean) { contentIsLive = isLive }
    fun N1(title: String?) { contentTitle = title }
    fun O1(type: String?) { contentType = type }
    fun I0(): String? = contentType
    fun L1(playhead: Double) { contentPlayhead = playhead }

    override fun toString() =
        "account=$accountCode user=$username enabled=$enabled content=$contentId " +
            "sport=$contentSport category=$contentCategory live=$contentIsLive title=$contentTitle " +
            "type=$contentType playhead=$contentPlayhead"
}
