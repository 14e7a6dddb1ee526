/*
 * Shows a searchable, filterable list of video previews whose state lives in
 * VideoArchiveViewModel. A search term from the navigation arguments seeds the view model's query
 * in onCreate. onViewCreated then wires up the search bar, filter tags, list, pull-to-refresh and
 * app bar. Every submitted search, removed tag or cleared filter set updates the view model and
 * then calls observeVideoPreviews, which moves the list onto a freshly requested LiveData.
 * onViewCreated must assign searchEditText before onActivityCreated and onResume touch it.
 */
package com.rentefen.obs.ui.screens.videoarchive

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commonui.EndlessScrollListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.hideKeyboard
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageEditText
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import com.rentefen.obs.commonui.navigation.BaseBindingFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.search.CustomSearchBar
import com.rentefen.obs.commonui.search.GesturesListener
import com.rentefen.obs.commonui.search.SearchTag
import com.rentefen.obs.databinding.FragmentVideoArchiveBinding
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videos.videopreviewlist.VideoPreviewList
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class VideoArchiveFragment : BaseBindingFragment<FragmentVideoArchiveBinding>(
	FragmentVideoArchiveBinding::inflate
) {

	override val toolbarItems: List<ToolbarOption> = listOf(
		ToolbarOption.BACK
	)

	override val trackingScreenName = ScreenNames.videoArchive

	private val viewModel: VideoArchiveViewModel by viewModel()

	// get SearchTerm from the navigation arguments
	private val args: VideoArchiveFragmentArgs by navArgs<VideoArchiveFragmentArgs>()

	private lateinit var videoPreviewList: VideoPreviewList
	private lateinit var searchEditText: MultiLanguageEditText

	private var isAppBarExpanded = true

	/**
	 * The currently observed results source, kept so its observers can be removed before a new one
	 * is observed; otherwise an older source could keep overwriting the list.
	 */
	private var searchedVideos: LiveData<*>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A null term leaves whatever query the view model already holds.
		args.searchTerm?.let { viewModel.setSearchQuery(it) }
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// This runs after onViewCreated, so the lateinit searchEditText is already assigned; it
		// shows the committed query, including one restored by the view model.
		searchEditText.setText(viewModel.getSearchQuery())
	}

	private fun showTags(tags: List<SearchTag>) {
		requireBinding().tagGroup.apply {
			isEditable = true
			tagLayoutResId = R.layout.filter_tag_layout
			tagItemResId = R.id.filterTag
			// Each tag change mutates the filters in the view model and then re-subscribes, so the
			// list reflects the new filter set. A null item id is tracked as the text "null".
			setTagRemovedListener { item ->
				viewModel.removeFilterItem(item?.id)
				observeVideoPreviews()
				trackEvent("remove_tag", "widget_search_tag",
					"tag_id" to item?.id.toString())
			}
			setTagsClearedListener {
				viewModel.clearAllFilters()
				observeVideoPreviews()
				trackEvent("clear_all", "widget_search_tag")
			}
			this.tags = tags
		}
	}

	override fun onResume() {
		super.onResume()
		// The listener removes itself on the first layout change, so focus clearing and keyboard
		// hiding happen once per resume, after the field has been laid out.
		searchEditText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
			override fun onLayoutChange(
				v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
				oldTop: Int, oldRight: Int, oldBottom: Int
			) {
				v.removeOnLayoutChangeListener(this)
				searchEditText.clearFocus()
				view?.hideKeyboard()
			}
		})
	}

	private fun setupSearchBar(searchBar: CustomSearchBar, editText: MultiLanguageEditText) {
		searchBar.apply {
			style = CustomSearchBar.SearchBarStyle.LIGHT_EXTRA
			hasClearButton = true
			setHintByContentId("videoarchive/searchHint")
			setImeOptionsAndInputType(EditorInfo.IME_ACTION_SEARCH, InputType.TYPE_CLASS_TEXT)
			// Only the search action or an Enter key-down counts as a search. Any other action, a
			// key-up or other key returns false and is not consumed.
			setOnEditorActionListener { v, actionId, event ->
				if (actionId != EditorInfo.IME_ACTION_SEARCH && (event?.action != KeyEvent.ACTION_DOWN ||
					event.keyCode != KeyEvent.KEYCODE_ENTER)) {
					return@setOnEditorActionListener false
				}
				searchFor(v?.text.toString())
				trackEvent("search_keyboard", "widget_search_field")
				true
			}
			setOnSubmitListener { text ->
				run {
					searchFor(text.orEmpty())
					editText.hideKeyboard()
					trackEvent("search_button", "widget_search_field")
				}
			}
			// Losing focus resets the text to the committed query, which discards any edits that
			// were never submitted.
			setOnStateChangeListener { isFocused ->
				run {
					if (!isFocused) {
						editText.setText(viewModel.getSearchQuery())
					} else {
						trackEvent("focus", "widget_search_field")
					}
				}
			}
			gesturesListener = (object : GesturesListener {
				override fun onOpened() {}
				override fun onClosed() {
					trackEvent("clear", "widget_search_field")
				}

				override fun onFocusChanged(hasFocus: Boolean) {}
			})
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val searchField = view.findViewById<CustomSearchBar>(R.id.videoArchiveSearchField)

		// Assigned before the search bar is set up, because its listeners and later lifecycle
		// callbacks use this field.
		searchEditText = searchField.binding.editText
		setupSearchBar(searchField, searchEditText)

		val resultsCountLabel = view.findViewById<MultiLanguageTextView>(R.id.resultsCountLabel)
		resultsCountLabel.hide()

		view.findViewById<ImageView>(R.id.backButton)?.setOnClickListener {
			findNavController().popBackStack()
		}

		val previewList = view.findViewById<RecyclerView>(R.id.videosPreviewList)
		videoPreviewList = VideoPreviewList(previewList)
		videoPreviewList.setOnVideoSelectedListener { videoArgs ->
			trackVideoSelected(videoArgs, "widget_video_list",
				ScreenNames.videoPlayer.value)
			findNavController().navigate(NavGraphDirections.actionVideoPlayer(videoArgs))
		}
		videoPreviewList.setScrollListener(object : EndlessScrollListener.Listener {
			override fun onScrolledDown() {}
			override fun onReachedStart() {}
			// Nearing the end of the list asks the view model to refresh; the other two scroll
			// events are ignored.
			override fun onNearEnd() = viewModel.triggerRefresh()
		})
		viewModel.filters.observe(viewLifecycleOwner) { filters->
			showTags(filters)
		}

		requireBinding().filterHeader.apply {
			setLabelContentId("videoarchive/filter")
			setOnClickListener {
				trackEvent("select", "widget_filter_cta")
				tracker.trackScreen(ScreenTrackingEvent(ScreenNames.filterCategories))
				findNavController().navigate(NavGraphDirections.actionFilter(viewModel.filterSetId))
			}
		}


		// Filters are refreshed before the first results observation; the tags appear through the
		// filters observer registered above.
		viewModel.updateFilters()
		observeVideoPreviews()

		viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
			when (uiState) {
				VideoArchiveViewModel.ViewState.Loading -> {
					// A loading state stops the pull-to-refresh spinner so that only the
					// fragment's own loading indicator shows.
					refreshLayout?.stopRefreshing()
					showLoading()
				}
				is VideoArchiveViewModel.ViewState.Failed -> {
					hideLoading()
					showError(uiState.error)
				}
				is VideoArchiveViewModel.ViewState.Loaded -> hideLoading()
			}
		}

		refreshLayout?.setOnRefreshListener {
			viewModel.reloadSearchedVideos()
			trackPullToRefresh()
		}

		// The bar counts as collapsed only when the offset's magnitude equals the scroll range.
		// For example, with a range of 200, an offset of -200 gives 0 (collapsed), while -50 gives
		// -150 (expanded). Pull-to-refresh intercepts only at offset 0, when the bar is fully
		// open.
		requireBinding().overviewAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
			isAppBarExpanded =
				(abs(verticalOffset) - appBarLayout.totalScrollRange) != 0
			refreshLayout?.setShouldInterceptEvent(
				verticalOffset == 0
			)
		}
		// The flag is a fragment field, so it outlives the view; a recreated view snaps back to
		// the last state without animation.
		requireBinding().overviewAppBar.setExpanded(isAppBarExpanded, false)
		requireBinding().overviewAppBar.setOnClickListener {
			searchField.clearSearchFocus()

			val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
					as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	/**
	 * Clearing focus fires the search bar's state listener, which rewrites the field with the
	 * query that was just stored.
	 */
	private fun searchFor(query: String) {
		viewModel.setSearchQuery(query)
		observeVideoPreviews()
		searchEditText.clearFocus()
		tracker.trackSearch(query, ScreenNames.videoArchive.value)
	}

	private fun observeVideoPreviews() {
		// Observers are removed per lifecycle owner, so only this fragment's subscription to the
		// previous source is dropped.
		searchedVideos?.removeObservers(viewLifecycleOwner)
		val source = viewModel.getSearchedVideos()
		searchedVideos = source
		source.observe(viewLifecycleOwner) {
			// A null or empty result shows the empty-state view and clears the list, so stale
			// videos do not remain visible.
			if (it.isNullOrEmpty()) {
				requireBinding().emptyList.show()
				videoPreviewList.setVideos(listOf())
			} else {
				requireBinding().emptyList.hide()
				videoPreviewList.setVideos(it)
			}
		}
	}
}
