/*
 * Shows a list of detail items whose height switches between a fixed collapsed dimension and
 * MATCH_PARENT, with a button labelled show more or show less. Layout attributes set whether the
 * list can collapse, an item type and the starting state. setItems stores the items, hands them to
 * DetailInfoListAdapter and redraws. A button click runs toggleState, which notifies the collapse
 * state listener and calls updateView. updateView sets the list height, the image visibility, and
 * the button's text and visibility. Listeners are registered through setters, and setting the
 * share listener also wires the click on shareAthleteButton.
 */
package com.rentefen.obs.commonui.detailinfowidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.RecyclerButtonLayoutBinding
import com.rentefen.obs.commonui.detailinfowidget.detailinfolist.DetailInfoListAdapter
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.extensions.getAttributes
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show

class DetailInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State {
        EXPANDED, COLLAPSED
    }

    enum class ItemType(val value: Int) {
        SPORT(0),
        ATHLETE(1),
        COUNTRY(2),
        NONE(-1);

        companion object {
            /**
             * Returns null for any integer other than 0, 1, 2 or -1, and -1 maps to NONE.
             */
            fun fromValue(value: Int): ItemType? = values().firstOrNull { value == it.value }
        }
    }

    private val binding = RecyclerButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * updateView runs only from setItems and toggleState, so a starting state read from attributes
     * is shown from the first setItems on.
     */
    private var state = State.COLLAPSED

    /**
     * Kept alongside the adapter's copy so the button and image rules can inspect the items.
     */
    private var items = emptyList<OptionalIndexedItem>()
    private val itemsAdapter = DetailInfoListAdapter()

    private var collapseStateListener: CollapseStateChangeListener? = null
    private var collapseContentListener: CollapseContentListener? = null
    private var shareAthleteListener: ShareAthleteListener? = null


    /**
     * When false, the button is always hidden and the collapsed height is never applied.
     */
    private var isCollapsible: Boolean = true

    private var itemType: ItemType? = null

    init {
        context.getAttributes(attrs, R.styleable.DetailInfoWidget) {
            isCollapsible = getBoolean(R.styleable.DetailInfoWidget_isCollapsible, true)
            itemType = ItemType.fromValue(getInteger(R.styleable.DetailInfoWidget_itemType, -1))
            // The attribute is an ordinal of State, so 0 gives EXPANDED, 1 gives COLLAPSED, and a
            // missing attribute (-1) falls back to COLLAPSED.
            val collapseState = getInt(R.styleable.DetailInfoWidget_collapseState, -1)
            state = if (collapseState >= 0) State.values()[collapseState] else State.COLLAPSED
        }

        binding.list.layoutManager = LinearLayoutManager(context)

        binding.list.adapter = itemsAdapter
        binding.list.isNestedScrollingEnabled = false

        binding.button.setOnClickListener {
            // The state is read after toggling, so onExpandRequested fires only on clicks that
            // move the widget from EXPANDED to COLLAPSED, after the state listener has already
            // received true.
            toggleState()
            if (state == State.COLLAPSED) collapseContentListener?.onExpandRequested()
        }
    }

    /**
     * The listener gets isCollapsed true when moving to COLLAPSED and false when moving to
     * EXPANDED, and it runs before the view is updated.
     */
    private fun toggleState() {
        when (state) {
            State.EXPANDED -> {
                state = State.COLLAPSED
                collapseStateListener?.onCollapseStateChanged(true)
            }

            State.COLLAPSED -> {
                state = State.EXPANDED
                collapseStateListener?.onCollapseStateChanged(false)
            }
        }

        updateView()
    }

    private fun updateShowMoreButton() {
        // With isCollapsible true, two or more items show the button, and a single
        // DetailInfoViewData with 51 characters of content shows it. One with 50 characters, an
        // item of another type, or no items hides it.
        if (isCollapsible) {
            when {
                items.size > 1 -> binding.button.show()
                // A single item is only expandable when its text is long
                items.size == 1 && items.first().let {
                    it is DetailInfoViewData && it.content.length > 50
                } -> binding.button.show()
                else -> binding.button.hide()
            }
        } else binding.button.hide()
    }

    private fun updateView() {
        when (state) {
            State.EXPANDED -> {
                binding.image.hide()

                binding.button.setTextById("general/showLess")
                val layoutParams = binding.list.layoutParams
                // Expanding drops the fixed collapsed height, so the list can show every row.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.list.layoutParams = layoutParams
            }

            State.COLLAPSED -> {
                binding.button.setTextById("general/showMore")

                // With no items, a collapse changes only the button text, and the list height and
                // image stay as they were.
                if (items.isNotEmpty()) {
                    items.firstOrNull()?.let {
                        val item = it as? DetailInfoViewData
                        // The image shows only when the first item is a DetailInfoViewData with
                        // showMoreButton true. Any other first item hides it.
                        binding.image.visibility = if (item?.showMoreButton == true) View.VISIBLE else View.GONE
                    }

                    val layoutParams = binding.list.layoutParams
                    // When not collapsible, the list keeps its current height, but the params are
                    // still reassigned and a layout is requested.
                    if (isCollapsible) {
                        layoutParams.height = (context.resources.getDimension(R.dimen.detail_info_collapsed_height)).toInt()
                    }
                    binding.list.layoutParams = layoutParams
                    binding.list.requestLayout()
                }
            }
        }

        // Runs after both branches, so button visibility depends only on the items and
        // isCollapsible, whatever the state.
        updateShowMoreButton()
    }

    fun setCollapseStateChangeListener(listener: CollapseStateChangeListener) {
        collapseStateListener = listener
    }

    fun setItems(items: List<OptionalIndexedItem>) {
        // The current state is not reset, so new items are drawn in whichever state the widget was
        // left in.
        this.items = items
        itemsAdapter.submitItems(items)

        updateView()
    }

    /**
     * The share control is the athlete details list's own (detail_info_widget), so only that
     * layout's widget takes this listener.
     */
    fun setShareAthleteListener(listener: ShareAthleteListener) {
        shareAthleteListener = listener
        // The click reads the field at click time, so a later call replaces the target without
        // another lookup.
        findViewById<View>(R.id.shareAthleteButton).setOnClickListener { shareAthleteListener?.onShareAthlete() }
    }

    fun setCollapseContentListener(listener: CollapseContentListener) {
        collapseContentListener = listener
    }

    fun interface CollapseStateChangeListener {
        fun onCollapseStateChanged(isCollapsed: Boolean)
    }

    fun interface CollapseContentListener {
        fun onExpandRequested()
    }

    fun interface ShareAthleteListener {
        fun onShareAthlete()
    }
}
