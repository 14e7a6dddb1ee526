/*
 * Lists the two orderings that VideoSessionFilter.sortType can request.
 */
package com.rentefen.obs.core.model.video.filters

enum class VideoSessionSortType {
    LATEST,
    MOST_RECENTLY_PUBLISHED
}
