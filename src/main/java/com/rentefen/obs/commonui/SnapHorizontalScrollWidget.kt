/*
 * Horizontal list widget that inflates a recycler view with a progress bar and an empty-state
 * text, themes them from XML attributes and attaches a CenterSnapHelper. Property initializers and
 * init blocks run in declaration order. So binding exists before the first init applies the theme,
 * and snapPadding is read before the second init hands it to the snap helper. Subclasses can
 * override items.
 */
package com.rentefen.obs.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.databinding.RecyclerProgressBinding
import com.rentefen.obs.commonui.extensions.getAttributes
import com.rentefen.obs.commonui.loading.CustomProgressBar

open class SnapHorizontalScrollWidget<T : Any>(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    var snapPadding: Int = 0
    open val items: List<T> = emptyList()
    val binding = RecyclerProgressBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.getAttributes(attributeSet, R.styleable.SnapHorizontalScrollWidget) {
            // When an attribute is absent, snapPadding defaults to 0 and the theme to DARK.
            snapPadding = getInt(R.styleable.SnapHorizontalScrollWidget_snapPadding, 0)
            applyTheme(
                theme = Theme.fromValue(getInt(R.styleable.SnapHorizontalScrollWidget_widgetTheme, Theme.DARK.value))
            )
        }
    }

    var recyclerView: RecyclerView = binding.recyclerView
    var progress: CustomProgressBar = binding.progressBar

    init {
        // The helper keeps the layout manager present at this moment and receives snapPadding as a
        // copied Int, so later changes to snapPadding do not reach it.
        CenterSnapHelper(recyclerView.layoutManager, snapPadding).attachToRecyclerView(recyclerView)
    }

    enum class Theme(val value: Int) {
        DARK(0),
        LIGHT(1),
        BLACK(2),
        WHITE(3);

        companion object {
            /**
             * Throws NoSuchElementException for a value that matches no entry, such as a
             * widgetTheme outside 0 to 3.
             */
            fun fromValue(value: Int) = values().first { it.value == value }
        }
    }

    private fun applyTheme(theme: Theme) {
        when (theme) {
            Theme.LIGHT -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(context, R.color.lightThemeText))
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            Theme.DARK -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundColor(ContextCompat.getColor(context, R.color.darkBackground))
            }
            Theme.BLACK -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            }
            Theme.WHITE -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(context, R.color.black))
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    fun setTitle(titleId: String) {
        binding.emptyText.setTextById(titleId)
    }

    fun setTitleVisibility(visibility: Boolean) {
        // False uses INVISIBLE, so the text keeps its space in the layout.
        binding.emptyText.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }
}
