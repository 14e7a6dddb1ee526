// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: the adapter
// for the app's player view.
package com.npaw.youbora.lib6.valsafen

class a(playerView: Any) : com.npaw.youbora.lib6.adapter.b(playerView)
