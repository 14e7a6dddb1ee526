/*
 * A scrollable tab strip whose tabs get inflated text-pair custom views, either from text ids that
 * the multilanguage label resolves or from plain strings. Styling runs through applyTabStyle,
 * which sets the strip background from tabLayoutStyle and colours each tab label by its selection
 * state. It is called when views are built, when setTabStyle changes the style, and from the
 * selection listener registered in init. Tabs must already be added before the custom view setters
 * run, since those setters only walk existing tabs. An optional TabSelectListener is told only of
 * selections.
 */
package com.rentefen.obs.commonui.tabview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.commonui.databinding.TextPairLayoutBinding
import com.rentefen.obs.commonui.extensions.refreshTextLayout
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private var listener: TabSelectListener? = null
    /**
     * Assigning this field directly restyles nothing; setTabStyle stores it and restyles every
     * existing tab.
     */
    var tabLayoutStyle = TabLayoutStyle.DARK
    fun interface TabSelectListener {
        fun onSelected()
    }

    init {
        // Registered at construction so every later selection change restyles the affected tabs.
        setUpTabListener()
        tabMode = MODE_SCROLLABLE
        clipToPadding = false

        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.tab_indicator))
    }

    fun setUpTabListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // Only selection reaches the listener; selected, unselected and reselected tabs are
            // all restyled.
            override fun onTabSelected(tab: Tab) {
                refreshTab(tab)
                listener?.onSelected()
            }

            override fun onTabUnselected(tab: Tab) {
                refreshTab(tab)
            }

            override fun onTabReselected(tab: Tab) {
                refreshTab(tab)
            }
        })
    }

    /**
     * Child 0 of the tab layout is the strip holding one view per tab, and its params are cast to
     * LinearLayout params. Minimum width 0 lets each tab shrink to its content. Only tabs after
     * the first get tab_margin at the start, so with three tabs the gaps fall before tabs 1 and 2.
     */
    private fun setupMargins(index: Int) {
        val tabLayout = getChildAt(0) as ViewGroup
        val tabView = tabLayout.getChildAt(index)
        val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
        tabView.minimumWidth = 0
        if (index > 0) {
            layoutParams.marginStart = resources.getDimension(R.dimen.tab_margin).toInt()
            tabView.layoutParams = layoutParams
        }
    }

    private fun createCustomTabView(parent: ViewGroup, contentDescription: String): View {
        // Inflated with the tab layout as parent only for layout params, not attached; the tab
        // takes it as its custom view. The string is passed as a text id, not as shown text.
        val binding = TextPairLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.description.setTextById(contentDescription)
        val view = binding.root
        return view
    }

    private fun createTextTabView(parent: ViewGroup, text: String): View {
        val binding = TextPairLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.description.text = text
        val view = binding.root
        return view
    }

    fun setListener(listener: TabSelectListener) {
        this.listener = listener
    }

    /**
     * Writes the plain title of the tab's text pair, beside its multilanguage label (which a
     * language change rewrites). Does nothing when the index has no tab or its custom view has no
     * title view.
     */
    fun setTabTitle(index: Int, title: String) {
        val tabTitle = getTabAt(index)?.customView?.findViewById<AppCompatTextView>(CommonUiResIds.title)
        tabTitle?.text = title
        tabTitle?.refreshTextLayout()
    }

    fun applyTabStyle(tab: Tab?) {
        // The strip background is reset on every call, even when tab is null. The label colour
        // changes only when the tab's custom view has a tabText view. Selected labels are white on
        // DARK and black on LIGHT; unselected ones use tab_text_unselected in both styles.
        context?.let { ctx ->
            when (tabLayoutStyle) {
                TabLayoutStyle.DARK -> {
                    setBackgroundResource(R.drawable.tab_background_dark)
                    tab?.customView?.findViewById<MultiLanguageTextView>(CommonUiResIds.tabText)?.setTextColor(
                        if (tab.isSelected) {
                            Color.WHITE
                        } else {
                            ContextCompat.getColor(ctx, R.color.tab_text_unselected)
                        }
                    )
                }

                TabLayoutStyle.LIGHT -> {
                    setBackgroundResource(R.drawable.tab_background_light)
                    tab?.customView?.findViewById<MultiLanguageTextView>(CommonUiResIds.tabText)?.setTextColor(
                        if (tab.isSelected) {
                            Color.BLACK
                        } else {
                            ContextCompat.getColor(ctx, R.color.tab_text_unselected)
                        }
                    )
                }
            }
        }
    }

    private fun refreshTab(tab: Tab) {
        applyTabStyle(tab)
    }

    fun setCustomMultilanguageTabViews(titleIds: List<String>) {
        val tabCount = tabCount
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                val tab = getTabAt(index)
                tab?.let {
                    // Tabs past the end of titleIds keep their current custom view but are still
                    // styled and spaced; for example, four tabs and two ids give new views to tabs
                    // 0 and 1 only.
                    if (index in titleIds.indices) {
                        tab.customView = createCustomTabView(this, titleIds[index])
                    }
                    applyTabStyle(tab)
                    setupMargins(index)
                }
            }
        }
    }

    fun setCustomTabViews(titles: List<String>) {
        val tabCount = tabCount
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                val tab = getTabAt(index)
                tab?.let {
                    if (index in titles.indices) {
                        tab.customView = createTextTabView(this, titles[index])
                    }
                    applyTabStyle(tab)
                    setupMargins(index)
                }
            }
        }
    }

    fun setTabStyle(style: TabLayoutStyle) {
        tabLayoutStyle = style
        // With no tabs only the style is stored, so the background changes on the next styled tab.
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                applyTabStyle(getTabAt(index))
            }
        }
    }

    enum class TabLayoutStyle {
        LIGHT, DARK
    }

    data class TabData(val screenId: TrackedScreenId, val titleContentId: String)
}
