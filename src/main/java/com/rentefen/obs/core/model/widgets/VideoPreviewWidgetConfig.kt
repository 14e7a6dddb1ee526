/*
 * Holds a video preview widget's shared slug, title and type, four display switches, and optional
 * lists of VOD ids, individual ids, codes, dates and categories.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VodId

data class VideoPreviewWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val firstFeatured: Boolean?,
    val showEndCard: Boolean?,
    val showViewAllButton: Boolean?,
    val showBackground: Boolean?,
    val vodIds: List<VodId>? = null,
    val individualIds: List<IndividualId>? = null,
    val countryCodes: List<String>? = null,
    val sportCodes: List<String>? = null,
    val olympicDates: List<String>? = null,
    val categories: List<VODResourceTagValue>? = null,
) : WidgetConfig(slug, title, widgetType)
