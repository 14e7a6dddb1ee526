/*
 * Search field that grows from its icon button to the full measured width of its parent and
 * shrinks back again. It animates the width of the inner frame while the edit area fades in or
 * out. expand and collapse check expansionState and start both animations, but leave the state
 * change to end callbacks, which also notify the ExpansionListener. Text changes toggle the clear
 * control and are passed to the SearchTextListener, and focus changes on the edit field go to the
 * GesturesListener. The end padding of the edit field is computed once, after the first width
 * animation finishes.
 */
package com.rentefen.obs.commonui.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.CommonUiStyleables
import com.rentefen.obs.commonui.adapters.TextWatcherAdapter
import com.rentefen.obs.commonui.databinding.ConstraintEditBinding
import com.rentefen.obs.commonui.extensions.hideKeyboard
import com.rentefen.obs.commonui.extensions.showKeyboard
import com.rentefen.obs.commonui.extensions.withAttributes

class ExpandableSearchView @SuppressLint("ResourceAsColor") constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    enum class ExpansionState { COLLAPSED, EXPANDED }

    fun interface ExpansionListener {
        fun onExpansionStateChanged(state: ExpansionState)
    }

    fun interface ClearListener {
        fun onClear()
    }

    private val binding: ConstraintEditBinding = ConstraintEditBinding.inflate(LayoutInflater.from(context), this, true)

    private var gesturesListener: GesturesListener? = null
    private var expansionListener: ExpansionListener? = null
    private var searchTextListener: SearchTextListener? = null
    private var clearListener: ClearListener? = null

    /**
     * Set by updatePadding; animators built after that point no longer attach the padding
     * listener.
     */
    private var paddingApplied = false
    /**
     * init assigns the color read from the attributes, defaulting to the resolved
     * search_background color, and expand() passes it to setBackgroundColor.
     */
    private var backgroundColor = R.color.search_background
    /**
     * Changed only in the end callbacks of the animations, so while an expand or collapse is
     * running it still holds the previous state.
     */
    private var expansionState = ExpansionState.COLLAPSED

    init {
        context.withAttributes(attrs, CommonUiStyleables.expandableSearchView) {
            backgroundColor = getColor(CommonUiStyleables.backgroundColor, ContextCompat.getColor(context, R.color.search_background))
            getDrawable(CommonUiStyleables.searchIcon)?.let(binding.ibClose::setImageDrawable)
            getString(CommonUiStyleables.hint)?.let(binding.etEdit::setHintById)
            setExpansionFromFlag(getBoolean(CommonUiStyleables.expanded, false))
        }

        binding.ibClose.visibility = VISIBLE
        // The icon button expands the view, the title collapses it, and the subtitle view clears
        // the text.
        binding.ibClose.setOnClickListener(::onSearchClick)
        binding.textTitle.setOnClickListener(::onBackClick)
        binding.tvEditSubtitle.setOnClickListener(::onClearClick)

        setupListeners()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        gesturesListener?.onFocusChanged(hasFocus)
    }

    private fun onSearchClick(view: View) = expand()

    private fun onBackClick(view: View) = collapse()

    private fun onClearClick(view: View) {
        clearText()
        clearListener?.onClear()
    }

    /**
     * Animates the width of the inner frame between the two values over the platform medium
     * animation time, slowing toward the end.
     */
    private fun animateWidth(startWidth: Int, endWidth: Int) = ValueAnimator.ofInt(startWidth, endWidth).apply {
        duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        interpolator = DecelerateInterpolator()
        addUpdateListener(::onWidthAnimated)
        // The check runs when the animator is built, so once paddingApplied is true, later
        // animations leave the padding alone.
        if (!paddingApplied) addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = updatePadding()
        })
    }.start()

    private fun onWidthAnimated(valueAnimator: ValueAnimator) {
        // Mutates the existing layout params in place; requestLayout on the child also marks its
        // ancestors, so the frame is laid out again with the new width.
        binding.framelayout.layoutParams.also { it.width = valueAnimator.animatedValue as Int }
        binding.ibClose.requestLayout()
    }

    private fun onCollapseEnd() {
        binding.clEdit.visibility = GONE
        setBackgroundColor(Color.TRANSPARENT)
        // The listener runs before expansionState changes, so getExpansionState() called inside it
        // still returns EXPANDED.
        expansionListener?.onExpansionStateChanged(ExpansionState.COLLAPSED)
        expansionState = ExpansionState.COLLAPSED
    }

    private fun onExpandStart() {
        binding.clEdit.visibility = VISIBLE
    }

    private fun onExpandEnd() {
        // Notifies before showing the keyboard and before the state becomes EXPANDED.
        expansionListener?.onExpansionStateChanged(ExpansionState.EXPANDED)
        binding.etEdit.showKeyboard()
        expansionState = ExpansionState.EXPANDED
    }

    fun setSearchTextListener(listener: SearchTextListener) {
        searchTextListener = listener
    }

    fun setClearListener(listener: ClearListener) {
        clearListener = listener
    }

    fun setInputOptions(imeOption: Int?, inputTypes: List<Int>?) {
        imeOption?.also(binding.etEdit::setImeOptions)
        // The input type flags are added together into a single value.
        inputTypes?.sum()?.also(binding.etEdit::setInputType)
    }

    fun applyColors(@ColorRes backgroundColor: Int, @DrawableRes backIconRes: Int, @ColorRes textColor: Int) {
        binding.framelayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        binding.etEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(backIconRes, 0, 0, 0)
        val color = ContextCompat.getColor(context, textColor)
        binding.textTitle.setTextColor(color)
        binding.etEdit.setHintTextColor(color)
        binding.etEdit.setTextColor(color)
    }

    private fun setupListeners() {
        binding.etEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the width of the clear control in the layout,
                // and updatePadding reads that width.
                binding.tvEditSubtitle.visibility = if (binding.etEdit.text.isNullOrEmpty()) INVISIBLE else VISIBLE
                searchTextListener?.onTextChanged(sequence.toString())
            }
        })
        binding.etEdit.onFocusChangeListener = OnFocusChangeListener(::onFocusChanged)
    }

    private fun updatePadding() {
        binding.etEdit.setPaddingRelative(
            0, 0,
            binding.tvEditSubtitle.width + binding.textTitle.width + resources.getDimension(R.dimen.search_input_end_padding).toInt(),
            0
        )
        paddingApplied = true
    }

    fun getExpansionState(): ExpansionState {

        return this.expansionState
    }

    fun getGesturesListener(): GesturesListener? {

        return this.gesturesListener
    }

    fun getText(): String {

        return binding.etEdit.text.toString()
    }

    private fun setExpansionFromFlag(expanded: Boolean) {
        expansionState = ExpansionState.COLLAPSED
        // Resetting to COLLAPSED lets the guard in expand() pass; posting defers expand() past
        // construction, since it reads the measured width of the parent.
        if (expanded) post { expand() }
    }

    fun setActionListener(editorActionListener: TextView.OnEditorActionListener) {
        binding.etEdit.setOnEditorActionListener(editorActionListener)
    }

    /**
     * Only sets the StringId for the hint.
     */
    fun setExpandableEditTextHintById(id: String) {
        binding.etEdit.setHintById(id)
    }

    fun setGesturesListener(gesturesListener: GesturesListener?) {
        this.gesturesListener = gesturesListener
    }

    fun setSearchButtonIcon(@DrawableRes iconRes: Int) {
        binding.ibClose.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    fun clearText() {
        // setText fires the text watcher, so the clear control hides and the SearchTextListener
        // receives an empty string.
        binding.etEdit.setText("")
    }

    /**
     * Does nothing unless EXPANDED. Hides the keyboard, fades the edit area out over the short
     * animation time and shrinks the frame back to the width of the icon button.
     */
    fun collapse() {
        if (expansionState == ExpansionState.EXPANDED) {
            binding.etEdit.hideKeyboard()
            binding.ibClose.visibility = VISIBLE
            binding.clEdit.animate()
                .alpha(0F)
                .withEndAction(::onCollapseEnd)
                .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            // The cast throws if the view has no parent View.
            animateWidth((parent as View).measuredWidth, binding.ibClose.width)
        }
    }

    /**
     * Does nothing unless COLLAPSED. Hides the icon button, fades the edit area in, applies the
     * background color and elevation, then widens the frame to the measured width of the parent.
     */
    fun expand() {
        if (expansionState == ExpansionState.COLLAPSED) {
            binding.ibClose.visibility = GONE
            binding.clEdit.animate()
                .alpha(1F)
                .withStartAction(::onExpandStart)
                .withEndAction(::onExpandEnd)
                .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            setBackgroundColor(backgroundColor)
            ViewCompat.setElevation(this, 1F)
            animateWidth(binding.ibClose.width, (parent as View).measuredWidth)
        }
    }

    fun setExpansionListener(listener: ExpansionListener) {
        this.expansionListener = listener
    }
}
