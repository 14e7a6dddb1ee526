/*
 * Backs the athlete details list with one RecyclerView adapter whose rows are section view data
 * keyed by optionalIndex. Callers add, replace or drop sections through the update and remove
 * methods. Each change rebuilds the list, sorts it by optionalIndex and refreshes the whole view.
 * The runtime class of each item picks a layout id, which serves as the view type that chooses the
 * view holder. Video loading state reaches only the video row, as a partial-update payload.
 */
package com.rentefen.obs.ui.screens.athletedetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoListViewHolder
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget
import com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders.DetailInfoViewHolder
import com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders.MedalsViewHolder
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoListViewData
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.loading.LoadingViewHolder
import com.rentefen.obs.commonui.medals.MedalsWidget
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewHolder
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget
import com.rentefen.obs.widget_athletes.ui.relatedathletelist.RelatedAthletesViewHolder
import com.rentefen.obs.widget_athletes.ui.relatedathletelist.RelatedAthletesWidgetViewData
import com.rentefen.obs.widget_photos.ui.PhotoGalleryWidgetViewData
import com.rentefen.obs.widget_photos.ui.PhotoGalleryWidgetViewHolder
import com.rentefen.obs.widget_photos.ui.PhotoSelectionListener
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import com.rentefen.obs.widget_videos.videocarousel.viewholders.VideoCardListViewHolder

/**
 * The listeners are handed to the view holders that need them. scrollToAthleteItemListener
 * receives the list position of the detail-info section when that section asks to collapse its
 * content.
 */
class AthleteDetailsAdapter(
    private val athleteSelectionListener: AthleteSelectionListener,
    private val scrollToAthleteItemListener: ScrollToAthleteItemListener,
    private val videoSelectionListener: VideoPlayerListener,
    val shareListener: DetailInfoWidget.ShareAthleteListener,
    private val collapseStateChangeListener: DetailInfoWidget.CollapseStateChangeListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * inflation.
     */
    private lateinit var inflater: LayoutInflater
    private lateinit var photoSelectionListener: PhotoSelectionListener
    /**
     * Assigning sorts by optionalIndex and redraws everything. For example, indexes [0, 2, 1] are
     * stored as [0, 1, 2] whatever order the caller used.
     */
    var items: List<OptionalIndexedItem> = listOf()
        set(value) {
            field = value.sortedBy { it.optionalIndex }
            notifyDataSetChanged()
        }

    /**
     * Sends the state as a payload so that only the first video row rebinds. If there is no video
     * row, indexOfFirst gives -1, which equals NO_POSITION, and nothing is notified.
     */
    internal fun setVideoLoadingState(loadingState: VideoCarouselWidget.LoadingState) {
        items
            .indexOfFirst { it is VideoCardListViewData }
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { notifyItemChanged(it, loadingState) }
    }

    /**
     * Given to the detail-info list holder so that collapsing its content scrolls the list back to
     * that section.
     */
    private val scrollToAthleteSectionCallback = DetailInfoWidget.CollapseContentListener {
        scrollToAthleteSection()
    }
    private val athleteDetailsListener = AthleteDetailsListener(this)

    /**
     * Each access builds a new wrapper that looks up the target listener only when an event fires.
     */
    private val onVideoSelected: VideoPlayerListener
        get() = VideoPlayerListener { videoSelectionListener.onVideoPlayerRequested(it) }
    /**
     * Reads the lateinit photoSelectionListener only when a photo is tapped.
     * setPhotoSelectionListener must run before any tap, or the lateinit access throws.
     */
    private val onPhotoItemSelected: PhotoSelectionListener
        get() = PhotoSelectionListener { photoSelectionListener.onPhotoSelected(it) }
    private val onAthleteSelected: AthleteSelectionListener
        get() = AthleteSelectionListener { athleteSelectionListener.onAthleteSelected(it) }

    fun setPhotoSelectionListener(listener: PhotoSelectionListener) {
        photoSelectionListener = listener
    }

    /**
     * Works on a copy and assigns it back, so the setter's sort and full refresh run once per
     * batch. With current indexes [0, 2], upserting 1 and 2 yields [0, 2, 1], stored as [0, 1, 2],
     * with the old 2 replaced.
     */
    fun updateSectionItems(sectionItems: List<OptionalIndexedItem>) {
        items.toMutableList().also { list ->
            sectionItems.forEach { list.upsertItem(it) }
        }.also { items = it }
    }

    fun updateSectionItem(sectionItem: OptionalIndexedItem) {
        updateSectionItems(listOf(sectionItem))
    }

    /**
     * The id is matched against optionalIndex. Only the first matching item is removed, and an
     * unknown id leaves the list unchanged apart from a refresh.
     */
    fun removeItem(id: Int) {
        items.toMutableList().also { it.removeItemById(id) }.also { items = it }
    }

    override fun getItemCount(): Int = items.count()

    /**
     * Layout resource ids double as view types. onCreateViewHolder must map the same ids back, and
     * any unmatched item type throws here.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is AthletesHeaderWidget.AthletesHeaderViewData -> AthleteHeaderViewHolder.layoutId
            is DetailInfoViewData -> DetailInfoViewHolder.layoutResId
            is MedalsWidget.MedalsWidgetViewData -> MedalsViewHolder.layoutResId
            is DetailInfoListViewData -> DetailInfoListViewHolder.getViewType()
            is VideoCardListViewData -> VideoCardListViewHolder.layoutId
            is PhotoGalleryWidgetViewData -> PhotoGalleryWidgetViewHolder.layoutId
            is RelatedAthletesWidgetViewData -> RelatedAthletesViewHolder.layoutRes
            is SpinnerItem -> LoadingViewHolder.layoutId
            else -> throw IllegalStateException("Unknown view data at position: $position")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done in the payloads overload below; its super call ends up here
    }

    /**
     * The loading payload is forced while a SpinnerItem sorts first. Otherwise the first payload
     * is used if it is a VideoCarouselWidget.LoadingState, and null otherwise, including when
     * there are no payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // If payloads are empty, assume we have to use initial data
        val itemPayload = if (items.firstOrNull() is SpinnerItem) VideoCarouselWidget.LoadingState.Loading
        else payloads.firstOrNull() as? VideoCarouselWidget.LoadingState

        // Loading holders have no branch, so spinner rows get no data bound.
        when (holder) {
            is AthleteHeaderViewHolder -> holder.bindHeader(items[position] as AthletesHeaderWidget.AthletesHeaderViewData)
            is DetailInfoViewHolder -> holder.bindData(items[position] as DetailInfoViewData)
            is MedalsViewHolder -> holder.bindData(items[position] as MedalsWidget.MedalsWidgetViewData)
            is DetailInfoListViewHolder -> holder.bind(items[position] as DetailInfoListViewData)
            is VideoCardListViewHolder -> holder.bindViewData(items[position] as VideoCardListViewData, itemPayload)
            is PhotoGalleryWidgetViewHolder -> holder.bind(items[position] as PhotoGalleryWidgetViewData)
            is RelatedAthletesViewHolder -> holder.bind(items[position] as RelatedAthletesWidgetViewData)
        }
        // The super call forwards to the empty two-argument overload, so nothing is bound twice.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }
        // The view type is the layout id itself, so it is passed straight to inflate. The parent
        // is given only for layout params and is not attached.
        return when (viewType) {
            AthleteHeaderViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                AthleteHeaderViewHolder(view)
            }
            DetailInfoViewHolder.layoutResId -> {
                val view = inflater.inflate(viewType, parent, false)
                DetailInfoViewHolder(view)
            }
            MedalsViewHolder.layoutResId -> {
                val view = inflater.inflate(viewType, parent, false)
                MedalsViewHolder(view)
            }
            DetailInfoListViewHolder.getViewType() -> {
                val view = inflater.inflate(viewType, parent, false)
                DetailInfoListViewHolder(view, scrollToAthleteSectionCallback, athleteDetailsListener, collapseStateChangeListener)
            }
            VideoCardListViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                VideoCardListViewHolder(view, onVideoSelected)
            }
            PhotoGalleryWidgetViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                PhotoGalleryWidgetViewHolder(view, onPhotoItemSelected)
            }
            RelatedAthletesViewHolder.layoutRes -> {
                val view = inflater.inflate(viewType, parent, false)
                RelatedAthletesViewHolder(view, onAthleteSelected)
            }
            LoadingViewHolder.layoutId -> {
                val view = inflater.inflate(viewType, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    /**
     * Does nothing when no detail-info list section is present.
     */
    private fun scrollToAthleteSection() {
        items
            .firstOrNull { it is DetailInfoListViewData }
            ?.let { scrollToAthleteItemListener.scrollTo(items.indexOf(it)) }
    }

    /**
     * Compares against optionalIndex, so a null id matches only an item whose optionalIndex is
     * null.
     */
    fun MutableList<OptionalIndexedItem>.removeItemById(id: Int?) {
        firstOrNull { it.optionalIndex == id  }?.also { remove(it) }
    }

    /**
     * Replaces the item sharing the new one's optionalIndex, or simply adds it. The new item goes
     * to the end until the items setter re-sorts.
     */
    fun MutableList<OptionalIndexedItem>.upsertItem(item: OptionalIndexedItem) {
        removeItemById(item.optionalIndex)
        add(item)
    }

    /**
     * Same lookup and payload path as the internal overload above, but for VideoLoadState.
     */
    fun setVideoLoadingState(loadingState: VideoLoadState) {
        items
            .indexOfFirst { it is VideoCardListViewData }
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { notifyItemChanged(it, loadingState) }
    }

    /**
     * Its index is fixed to the SPINNER ordinal, so the sort places it by that ordinal, and it can
     * be removed or replaced by that id.
     */
    class SpinnerItem : OptionalIndexedItem() {
        init {
            optionalIndex = AthleteDetailsSection.SPINNER.ordinal
        }
    }

    /**
     * Receives an adapter position, not an item id.
     */
    fun interface ScrollToAthleteItemListener {
        fun scrollTo(position: Int)
    }
}
