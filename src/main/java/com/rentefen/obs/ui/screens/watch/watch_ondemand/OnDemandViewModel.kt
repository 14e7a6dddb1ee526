/*
 * Builds the on-demand watch screen's state. The video list and the per-category streams come from
 * WatchViewModelHelper, with one category for each VODResourceTagValue. Each widget method looks
 * up a remote config by slug and passes it to buildWidget, which turns it into display settings or
 * returns null when there is no config. updateVideoType writes a single video type into the video
 * archive's filter set.
 */
package com.rentefen.obs.ui.screens.watch.watch_ondemand

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.daytime.DayTimeWidget
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSourceIdentifier
import com.rentefen.obs.core.model.filter.FilterUpdateParams
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.filter.UpdateFilter
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData

class OnDemandViewModel(
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val updateFilterSelection: UpdateFilter,
    private val viewModelHelper: WatchViewModelHelper
) : ViewModel() {

    val videos: LiveData<UiState<List<VideoCardViewData>>> = viewModelHelper.vods
    val highlights: LiveData<VodListState> =
        viewModelHelper.getVodCategoryState(VODResourceTagValue.HIGHLIGHT)
    val features: LiveData<VodListState> =
        viewModelHelper.getVodCategoryState(VODResourceTagValue.FEATURE)
    val fullEventReplays: LiveData<VodListState> =
        viewModelHelper.getVodCategoryState(VODResourceTagValue.FULL_EVENT_REPLAY)
    val interviews: LiveData<VodListState> =
        viewModelHelper.getVodCategoryState(VODResourceTagValue.INTERVIEW)
    val openingCeremony: LiveData<VodListState> =
        viewModelHelper.getVodCategoryState(VODResourceTagValue.OPENING_CEREMONY)

    /**
     * This is a getter with no backing field, so each read calls buildDayTimeWidget again instead
     * of reusing an earlier result.
     */
    val dayTime: DayTimeWidget.DayTimeWidgetViewData
        get() = viewModelHelper.buildDayTimeWidget(false)

    /**
     * The nullable cast lets a missing config through as null, which makes this method return
     * null. A non-null config of another type throws ClassCastException.
     */
    fun featuredWidget(): VideoCardListConfigViewData? = buildWidget(
        getWidgetConfig(WidgetSlug.ON_DEMAND_FEATURED) as VideoPreviewWidgetConfig?,
        "general/latestHighlights",
        defaultShowBackground = true
    )

    fun fullEventReplayWidget(): VideoCardListConfigViewData? = buildWidget(
        getWidgetConfig(WidgetSlug.ON_DEMAND_FER) as VideoPreviewWidgetConfig?,
        "general/fullEventReplays",
        defaultShowBackground = true
    )

    fun highlightsWidget(): VideoCardListConfigViewData? = buildWidget(
        getWidgetConfig(WidgetSlug.ON_DEMAND_HIGHLIGHTS) as VideoPreviewWidgetConfig?,
        "general/latestHighlights",
        defaultShowBackground = true
    )

    /**
     * This is the only widget that turns on the featured-videos end card. Its background default
     * stays false.
     */
    fun athleteInterviewsWidget(): VideoCardListConfigViewData? = buildWidget(
        getWidgetConfig(WidgetSlug.ON_DEMAND_ATHLETE_INTERVIEWS) as VideoPreviewWidgetConfig?,
        "vodCategories/athleteInterviews",
        isFeaturedVideosEndCard = true
    )

    fun openingCeremonyWidget(): VideoCardListConfigViewData? = buildWidget(
        getWidgetConfig(WidgetSlug.ON_DEMAND_OPEN_CEREMONY) as VideoPreviewWidgetConfig?,
        "vodCategories/opening_ceremony"
    )

    /**
     * Each nullable config flag falls back to a default: firstFeatured to false, showEndCard and
     * showViewAllButton to true, and showBackground to the caller's default. For example, a config
     * with showBackground null gives true through featuredWidget but false through
     * openingCeremonyWidget. The category key becomes titleId.
     */
    fun buildWidget(
        widgetConfig: VideoPreviewWidgetConfig?,
        category: String,
        defaultShowBackground: Boolean = false,
        isFeaturedVideosEndCard: Boolean = false,
    ) = widgetConfig?.let {
        VideoCardListConfigViewData(
            titleId = category,
            firstFeatured = widgetConfig.firstFeatured ?: false,
            showEndCard = widgetConfig.showEndCard ?: true,
            showViewAllButton = widgetConfig.showViewAllButton ?: true,
            showBackground = widgetConfig.showBackground ?: defaultShowBackground,
            isFeaturedVideosEndCard = isFeaturedVideosEndCard,
        )
    }

    /**
     * Replaces the video archive's video type selection with this single type, stored by its enum
     * name, for example listOf("HIGHLIGHT"); null leaves no type selected.
     */
    fun updateVideoType(videoType: VideoFilterType?) {
        // This pairs the video archive filter set with the VIDEO_FILTER_TYPE source, which is the
        // same pair that FilterSourceLoaderImpl declares as a filter and fills with options.
        val identifier =
            FilterSourceIdentifier(FilterablePage.VIDEO_ARCHIVE.filterSetId, DataSourceType.VIDEO_FILTER_TYPE)
        updateFilterSelection.execute(
            FilterUpdateParams(identifier, listOfNotNull(videoType?.name))
        )
    }
}
