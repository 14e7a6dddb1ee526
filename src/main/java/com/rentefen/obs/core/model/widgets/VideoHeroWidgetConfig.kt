/*
 * Holds a hero widget's shared slug, title and type, plus optional hero video entries and video
 * tag categories.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.video.VODResourceTagValue

data class VideoHeroWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val videos: List<HeroVideoConfig>? = null,
    val categories: List<VODResourceTagValue>? = null,
) : WidgetConfig(slug, title, widgetType)
