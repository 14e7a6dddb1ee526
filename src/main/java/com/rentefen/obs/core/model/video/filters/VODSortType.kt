/*
 * Sort orders for VODFilter.sortType, where LATEST is the only value.
 */
package com.rentefen.obs.core.model.video.filters

enum class VODSortType {

    LATEST

}
