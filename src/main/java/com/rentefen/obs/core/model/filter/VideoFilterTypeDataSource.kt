/*
 * Data source of VideoFilterType entries; the VIDEO_FILTER_TYPE tag and list reach DataSourceImpl
 * positionally.
 */
package com.rentefen.obs.core.model.filter

import com.rentefen.obs.core.model.video.VideoFilterType

class VideoFilterTypeDataSource(
    override val items: List<DataSourceEntry<VideoFilterType>>
) : DataSourceImpl<VideoFilterType>(DataSourceType.VIDEO_FILTER_TYPE, items)
