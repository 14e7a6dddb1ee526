/*
 * Base widget settings: a required slug and an optional title and type, which subclasses can
 * override.
 */
package com.rentefen.obs.core.model.widgets

open class WidgetConfig(open val slug: WidgetSlug, open val title: String? = null, open val widgetType: String? = null)
