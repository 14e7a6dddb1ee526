/*
 * Groups a list of DetailInfoViewData rows under one mutable, nullable section index taken from
 * OptionalIndexedItem.
 */
package com.rentefen.obs.commonui.detailinfowidget.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem

data class DetailInfoListViewData(
    val detailInfoList: List<DetailInfoViewData>,
    override var section: Int?
) : OptionalIndexedItem()
