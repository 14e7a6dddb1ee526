/*
 * Enumerates the twelve months, each paired with a content-id string of the form
 * general/month.<name>.
 */
package com.rentefen.obs.core.model.filter.constants

enum class Months(val contentId: String) {
    /**
     * Keep calendar order: ordinals run 0 for JANUARY to 11 for DECEMBER, matching zero-based
     * month indices.
     */
    JANUARY(contentId = "general/month.january"),
    FEBRUARY(contentId = "general/month.february"),
    MARCH(contentId = "general/month.march"),
    APRIL(contentId = "general/month.april"),
    MAY(contentId = "general/month.may"),
    JUNE(contentId = "general/month.june"),
    JULY(contentId = "general/month.july"),
    AUGUST(contentId = "general/month.august"),
    SEPTEMBER(contentId = "general/month.september"),
    OCTOBER(contentId = "general/month.october"),
    NOVEMBER(contentId = "general/month.november"),
    DECEMBER(contentId = "general/month.december"),
}
