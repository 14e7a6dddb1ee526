/*
 * Sets how a video card list widget is drawn: title, featured first card, end card, view-all
 * button, background and UI mode.
 */
package com.rentefen.obs.widget_videos.model

/**
 * Only firstFeatured, showEndCard, showViewAllButton and showBackground have no default and must
 * be passed.
 */
data class VideoCardListConfigViewData(val titleId: String? = null,
                                       val title: String? = null,
                                       val firstFeatured: Boolean,
                                       val showEndCard: Boolean,
                                       val showViewAllButton: Boolean,
                                       val showBackground: Boolean,
                                       val isFeaturedVideosEndCard: Boolean = false,
                                       val widgetUiMode:WidgetUiMode =WidgetUiMode.OTHER
)
