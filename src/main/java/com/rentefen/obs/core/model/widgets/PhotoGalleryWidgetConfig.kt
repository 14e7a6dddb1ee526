/*
 * Adds an optional video session id to the shared widget fields; every field except slug defaults
 * to null.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.video.VideoSessionId

data class PhotoGalleryWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val sessionId: VideoSessionId? = null
) : WidgetConfig(slug, title, widgetType)
