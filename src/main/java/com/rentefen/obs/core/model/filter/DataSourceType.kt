/*
 * Kinds of filter data source, each carrying a content id string such as "filters/type.country".
 */
package com.rentefen.obs.core.model.filter

enum class DataSourceType(val contentId: String) {
    COUNTRY("filters/type.country"),
    SPORT("filters/type.sport"),
    DATE("filters/type.date"),
    VIDEO_FILTER_TYPE("filters/type.video"),
    MEDAL_SORT_ORDER("filters/type.medal"),
    EVENT_DATE("filters/type.eventdate")
}
