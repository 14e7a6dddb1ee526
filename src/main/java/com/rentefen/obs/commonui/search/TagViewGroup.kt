/*
 * Keeps an ordered list of TagView chips mirrored in the inflated group, and the tags property
 * reads back from that list. Tags are added one at a time with duplicate and blank-label checks,
 * and they can fade in with a growing delay. In editable mode a clear-all chip comes first and
 * every other chip shows a close icon. Single additions and removals go through addTagView and
 * removeTagView, which keep tagViews, the children of the group and the visibility in step.
 * Listeners should be set before tags are created, because each chip copies the selection listener
 * when it is inflated.
 */
package com.rentefen.obs.commonui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.commonui.databinding.ChipGroupLayoutBinding
import com.rentefen.obs.commonui.extensions.dp
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.prepareForAnimation

class TagViewGroup(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    fun interface TagSelectionListener {
        fun onSelected(tag: SearchTag?)
    }

    fun interface TagRemovedListener {
        fun onRemoved(tag: SearchTag)
    }

    fun interface TagsClearedListener {
        fun onCleared(tags: List<SearchTag>)
    }

    private val binding = ChipGroupLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var selectionListener: TagSelectionListener? = null
    private var removedListener: TagRemovedListener? = null
    private var clearedListener: TagsClearedListener? = null
    /**
     * Chips in insertion order; in editable mode the first entry is the clear-all chip.
     */
    private val tagViews = mutableListOf<TagView>()

    /**
     * Read when each chip is created and by updateVisibility; chips already built keep their
     * close-icon setting.
     */
    var isEditable = false
    var autoHide = true
    var tagLayoutResId = R.layout.tag_layout
    var tagItemResId = CommonUiResIds.tagItem

    private val closeIcon = ContextCompat.getDrawable(context, R.drawable.close_icon)
    private val closeIconTint = R.color.close_icon_tint

    private var animationDelay = 200L
    private var animate = true

    /**
     * Reading skips chips without a SearchTag, such as the clear-all chip. Assigning replaces
     * every chip through addTag, so duplicates and blank labels are dropped.
     */
    var tags: List<SearchTag>
        get() = tagViews.mapNotNull { it.getSearchTag() }
        set(value) {
            removeAllTags()
            addTags(value)
        }

    private fun onClearAllClick(item: SearchTag?) {
        // Snapshot taken before removal, so the listener receives the tags that were cleared.
        val cleared = tags
        removeAllTags()
        clearedListener?.onCleared(cleared)
    }

    private fun onTagCloseClick(view: TagView) {
        removeTagAndNotify(view.getSearchTag())
    }

    private fun addClearAllTag() {
        addTagView(
            (LayoutInflater.from(context)
                .inflate(R.layout.clear_all_tag_layout, binding.group, false) as View)
                .findViewById<TagView>(CommonUiResIds.clearAllTagItem).apply {
                    setTextById("filter/mainpage.clearAll")
                    tagSelectionListener = TagSelectionListener(::onClearAllClick)
                })
    }

    fun addTag(tag: SearchTag) {
        // Duplicates are detected by equality over all four SearchTag fields.
        if (tagViews.any { it.getSearchTag() == tag }) return
        if (tag.label.trim().isEmpty()) return

        // Added only while the list is empty, so the clear-all chip sits before the first tag and
        // is not added again while any chip remains.
        if (tagViews.isEmpty() && isEditable) {
            addClearAllTag()
        }

        createTagView(tag).also(::addTagView).also {
            if (animate) animateTagIn(it)
        }
    }

    private fun addTagView(inflated: TagView) {
        tagViews.add(inflated)
        binding.group.addView(inflated)
        updateVisibility()
    }

    fun addTags(tags: List<SearchTag>) = tags.forEach(::addTag)

    /**
     * Each animated tag fades in 50 ms after the previous one: 200, 250, 300 ms and so on. The
     * delay starts again at 200 ms once the tags are removed.
     */
    private fun animateTagIn(inflated: TagView) {
        inflated.prepareForAnimation()
        inflated.alpha = 0F
        inflated.fadeIn(animationDelay)
        animationDelay += 50L
    }

    private fun removeAllTags() {
        // Only this full removal resets the delay; removing single tags lets it keep growing.
        animationDelay = 200L
        tagViews.clear()
        binding.group.removeAllViews()
        updateVisibility()
    }

    private fun createTagView(tag: SearchTag): TagView =
        (LayoutInflater.from(context)
            .inflate(tagLayoutResId, binding.group, false) as View)
            .findViewById<TagView>(tagItemResId).apply {
                setTag(tag)
                // Copied at creation, so a later setTagSelectionListener affects only chips
                // created afterwards.
                tagSelectionListener = selectionListener
                setCloseIconVisible(isEditable)
                if (isEditable) {
                    setOnCloseIconClickListener { onTagCloseClick(this) }
                    setCloseIcon(this@TagViewGroup.closeIcon)
                    setCloseIconTintResource(this@TagViewGroup.closeIconTint)
                    setCloseIconSize(20.dp.toFloat())
                }
            }

    fun disableAnimation() {
        animate = false
    }

    private fun removeTagAndNotify(tag: SearchTag?) {
        // Null tags are ignored; the removed listener runs after the chip is gone.
        tag?.also { removeTagByValue(it); removedListener?.onRemoved(it) }
    }

    private fun removeTagByValue(tag: SearchTag) = removeFirstMatching { it == tag }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the references held by the group are dropped; existing chips keep the selection
        // listener they copied.
        selectionListener = null
        removedListener = null
        clearedListener = null
    }

    /**
     * Removes at most the first chip whose tag matches and returns whether one was found.
     */
    private fun removeFirstMatching(use: (SearchTag?) -> Boolean): Boolean = tagViews
        .firstOrNull { use(it.getSearchTag()) }?.also(::removeTagView) != null

    private fun removeTagView(it: TagView) {
        tagViews.remove(it)
        binding.group.removeView(it)
        updateVisibility()
    }

    private fun updateVisibility() {
        // In editable mode the clear-all chip does not count: clear-all plus one tag gives a size
        // of 2, which is more than 1, so the group shows; clear-all alone gives 1, so it hides.
        // With autoHide false, visibility is left unchanged.
        if (autoHide) visibility = if (tagViews.size > if (isEditable) 1 else 0) VISIBLE else GONE
    }

    fun setTagSelectionListener(listener: TagSelectionListener) {
        selectionListener = listener
    }

    fun setTagRemovedListener(listener: TagRemovedListener) {
        removedListener = listener
    }

    fun setTagsClearedListener(listener: TagsClearedListener) {
        clearedListener = listener
    }
}
