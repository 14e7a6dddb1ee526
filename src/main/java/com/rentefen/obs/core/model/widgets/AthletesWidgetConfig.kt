/*
 * Widget settings that add an optional list of athlete ids to the slug, title and type passed to
 * WidgetConfig.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.general.IndividualId

data class AthletesWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val athleteIds: List<IndividualId>? = null
) : WidgetConfig(slug, title, widgetType)
