package com.rentefen.obs.commonui.medals

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.R
import com.rentefen.obs.core.model.medalstable.MedalType

/**
 * The layout type is read only on the first setMedals call. Later calls update the counts inside
 * that first layout and ignore a different layoutType.
 */
class MedalsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * If the layout has been inflated
     */
    private var inflated: Boolean = false

    /**
     * Sets medal counts and layout, inflating first if needed
     *
     * @param viewData a MedalsWidgetViewData to configure the view with
     */
    fun setMedals(viewData: MedalsWidgetViewData) {
        if (!inflated) {
            when (viewData.layoutType) {
                LayoutType.CAROUSEL ->
                    inflate(
                        context,
                        R.layout.medals_widget_carousel, this
                    )
                LayoutType.HEADER ->
                    inflate(
                        context, R.layout.medals_widget_header,
                        this
                    )
            }
            // Without this flag, each call would inflate another copy of the layout into this
            // view, and findViewById would keep finding the first copy.
            inflated = true
        }
        // Both layouts must contain TextViews with the ids goldMedalAmount, silverMedalAmount and
        // bronzeMedalAmount.
        MedalViews.apply {
            showAmount(
                MedalType.GOLD,
                viewData.goldMedalCount,
                findViewById<TextView>(R.id.goldMedalAmount)
            )
            showAmount(
                MedalType.SILVER,
                viewData.silverMedalCount,
                findViewById<TextView>(R.id.silverMedalAmount)
            )
            showAmount(
                MedalType.BRONZE,
                viewData.bronzeMedalCount,
                findViewById<TextView>(R.id.bronzeMedalAmount)
            )
        }
    }

    /**
     * Config type for inflating different layouts
     */
    enum class LayoutType {
        CAROUSEL,
        HEADER
    }

    /**
     * Configuration items for the widget
     *
     * @param bronzeMedalCount the amount of bronze medals to display
     * @param silverMedalCount the amount of silver medals to display
     * @param goldMedalCount the amount of gold medals to display
     * @param layoutType the type of layout to inflate
     * @param section the section this item belongs to
     */
    data class MedalsWidgetViewData(
        val bronzeMedalCount: Int,
        val silverMedalCount: Int,
        val goldMedalCount: Int,
        val layoutType: LayoutType,
        override var section: Int? = null
    ) : OptionalIndexedItem()
}
