/*
 * Wraps an inflated edit field, a clear button (titleView), a search icon and a background
 * container into one search bar. Assigning style recolors all of them, while focus changes, clear
 * clicks, icon clicks and clearSearchFocus all go through updateState, which picks the focused or
 * plain background for the current style and reports focus to the state listener. Typing toggles
 * the clear button and forwards trimmed text only while hasClearButton is true.
 */
package com.rentefen.obs.commonui.search

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.adapters.TextWatcherAdapter
import com.rentefen.obs.commonui.databinding.MultiLanguageEditBinding

class CustomSearchBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    val binding = MultiLanguageEditBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var textChangeListener: SearchTextListener? = null
    private var submitListener: SearchQueryListener? = null
    var gesturesListener: GesturesListener? = null
    private var stateListener: SearchStateListener? = null
    /**
     * When false the text watcher does nothing: the clear button keeps its current visibility and
     * the text listener is never called.
     */
    var hasClearButton = true

    var isEditTextFocusable: Boolean
        get() = binding.editText.isFocusable
        set(focusable) {
            binding.editText.isFocusable = focusable
        }

    /**
     * Setting this goes through setText, so the text watcher fires and updates the clear button
     * and text listener as if the user had typed.
     */
    var inputText: String
        get() = binding.editText.text.toString()
        set(input) {
            binding.editText.setText(input)
        }

    /**
     * The initializer assigns the backing field without running this setter, so until style is
     * assigned the colors and drawables come from the layout; assigning DARK explicitly applies
     * the dark resources.
     */
    var style: SearchBarStyle = SearchBarStyle.DARK
        set(style) {
            field = style
            when (style) {
                SearchBarStyle.DARK -> {
                    binding.editText.setTextColor(ContextCompat.getColor(context, R.color.search_text_dark))
                    binding.editText.setHintTextColor(ContextCompat.getColor(context, R.color.search_hint_dark))
                    binding.container.setBackgroundResource(R.drawable.search_field_dark)
                    binding.titleView.setBackgroundResource(R.drawable.clear_button_dark)
                    binding.iconView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.search_icon_dark
                        )
                    )
                }
                SearchBarStyle.LIGHT -> {
                    binding.editText.setHintTextColor(ContextCompat.getColor(context, R.color.search_text_light))
                    binding.editText.setTextColor(ContextCompat.getColor(context, R.color.search_text_light))
                    binding.container.setBackgroundResource(R.drawable.search_field_light)
                    binding.titleView.setBackgroundResource(R.drawable.clear_button_light)
                    binding.iconView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.search_icon_light
                        )
                    )
                }
                SearchBarStyle.LIGHT_EXTRA -> {
                    binding.editText.setHintTextColor(ContextCompat.getColor(context, R.color.search_text_light))
                    binding.editText.setTextColor(ContextCompat.getColor(context, R.color.search_text_light))
                    binding.container.setBackgroundResource(R.drawable.search_field_light_extra)
                    binding.titleView.setBackgroundResource(R.drawable.clear_button_light)
                    binding.iconView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.search_icon_light
                        )
                    )
                }
            }
        }

    init {
        // Clearing the text fires the text watcher first, so the listener receives an empty
        // string; then the bar is drawn as focused and onClosed fires, without requesting keyboard
        // focus.
        binding.titleView.setOnClickListener {
            binding.editText.setText("")
            updateState(true)
            gesturesListener?.onClosed()
        }

        binding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                // Example: typing "  ab " shows the clear button because the raw text is not empty
                // and passes "ab" to the listener; typing only spaces shows the button but passes
                // an empty string.
                if (hasClearButton) {
                    binding.titleView.visibility =
                        if (editable.toString().isNotEmpty()) View.VISIBLE else View.GONE
                    textChangeListener?.onTextChanged(editable.toString().trim())
                }
            }
        })

        // Replaces any focus listener set on the edit text elsewhere; each gain or loss of focus
        // redraws the background and notifies the state listener.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            updateState(hasFocus)
        }

        // Submits the trimmed text and draws the unfocused background without clearing keyboard
        // focus, then calls onOpened.
        binding.iconView.setOnClickListener {
            submitListener?.onQueryChanged(binding.editText.text.toString().trim())
            updateState(false)
            gesturesListener?.onOpened()
        }
    }

    /**
     * If the edit text had focus, clearFocus also triggers the focus listener, so
     * updateState(false) runs twice and the state listener hears false twice.
     */
    fun clearSearchFocus() {
        binding.editText.clearFocus()
        updateState(false)
    }

    fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(editorActionListener)
    }

    fun setOnStateChangeListener(listener: SearchStateListener) {
        stateListener = listener
    }

    fun setOnSubmitListener(listener: SearchQueryListener) {
        submitListener = listener
    }

    fun setOnTextChangeListener(listener: SearchTextListener) {
        textChangeListener = listener
    }

    /**
     * A null argument leaves that setting of the edit text unchanged.
     */
    fun setImeOptionsAndInputType(imeOptions: Int?, inputType: Int?) {
        imeOptions?.let { binding.editText.setImeOptions(it) }
        inputType?.let { binding.editText.setInputType(it) }
    }

    fun setBackgroundForState(
        hasFocus: Boolean,
        @DrawableRes activeRes: Int,
        @DrawableRes inactiveRes: Int
    ) {
        if (hasFocus)
            binding.container.setBackgroundResource(activeRes)
        else
            binding.container.setBackgroundResource(inactiveRes)
    }

    /**
     * Picks the focused or unfocused pair for the current style, then notifies the state listener
     * every time, even when focus did not change.
     */
    fun updateState(focused: Boolean) {
        when (style) {
            SearchBarStyle.DARK -> setBackgroundForState(
                focused,
                R.drawable.search_field_dark_focused,
                R.drawable.search_field_dark
            )
            SearchBarStyle.LIGHT -> setBackgroundForState(
                focused,
                R.drawable.search_field_light_focused,
                R.drawable.search_field_light
            )
            SearchBarStyle.LIGHT_EXTRA -> setBackgroundForState(
                focused,
                R.drawable.search_field_light_extra_focused,
                R.drawable.search_field_light_extra
            )
        }
        stateListener?.onStateChanged(focused)
    }

    fun setHintByContentId(hint: String) {
        binding.editText.setHintById(hint)
    }

    /**
     * Registers the listener on the edit text rather than on this layout, so only taps that reach
     * the edit text invoke it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.editText.setOnClickListener(listener)
    }

    private companion object {}

    enum class SearchBarStyle {
        LIGHT,
        LIGHT_EXTRA,
        DARK
    }

    fun interface SearchStateListener {
        fun onStateChanged(focused: Boolean)
    }
}
