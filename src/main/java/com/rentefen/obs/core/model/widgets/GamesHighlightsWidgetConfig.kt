/*
 * Carries a games highlights widget's shared widget fields plus an optional list of VOD ids.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.video.VodId

data class GamesHighlightsWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val vodsIds: List<VodId>? = null
) : WidgetConfig(slug, title, widgetType)
