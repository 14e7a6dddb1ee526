/*
 * Robolectric tests that drive real widgets inside a plain AppCompatActivity, which serves only as
 * their Context. They cover three things: the day selector's arrows, text and change listener, the
 * themed colours of SnapHorizontalScrollWidget, and how MultiLanguageTextView looks texts up by
 * id. The LocaleRule field serves texts from its mutable map. Calling its load again after that
 * map changes updates labels that already exist, and the last test relies on this.
 */
package com.rentefen.obs.commonui

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import com.rentefen.obs.commonui.databinding.FrameLayoutGroupBinding
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The schedule's day selector (jobs 11, 12) and the translated labels every screen shows (job 26). */
@RunWith(RobolectricTestRunner::class)
class DaySelectorAndTextsTest {

    /**
     * With the template "Day {dayIndex}", the selector shows the index padded to two digits, sign
     * first, as the assertions expect: 0 shows "Day 00" and -1 shows "Day -01".
     */
    @get:Rule
    val locale = LocaleRule(mutableMapOf("general/olympicDayIndex" to "Day {dayIndex}", "general/live" to "Live"))

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun arrowsStepThroughTheGamesDaysAndStopAtTheirEnds() {
        val widget = DaySelectorWidget(activity)
        // The widget's first child is its inflated layout. In these tests secondFrameLayout steps
        // back and thirdFrameLayout steps forward.
        val views = FrameLayoutGroupBinding.bind(widget.getChildAt(0))
        val reported = mutableListOf<Int>()
        widget.setOnDayChangeListener(object : DaySelectorWidget.OnDayChangeListener {
            override fun onDayChanged(newDayIndex: Int) {
                reported += newDayIndex
            }
        })

        // With the range -1..1 and a start of 0, neither end is reached, so both arrows start
        // enabled. Setting the data reports nothing, since the first value in reported comes from
        // a click.
        widget.setViewData(DaySelectorWidget.DaySelectorViewData(minIndex = -1, maxIndex = 1, startIndex = 0))
        assertEquals("Day 00", views.textView.text.toString())
        assertTrue(views.secondFrameLayout.isEnabled && views.thirdFrameLayout.isEnabled)

        views.thirdFrameLayout.performClick()
        assertEquals(1, widget.currentIndex)
        assertEquals("Day 01", views.textView.text.toString())
        // At the maximum of 1, the forward arrow and its icon are both disabled.
        assertFalse(views.thirdFrameLayout.isEnabled || views.iconView.isEnabled)

        views.secondFrameLayout.performClick()
        views.secondFrameLayout.performClick()
        assertEquals("Day -01", views.textView.text.toString())
        assertFalse(views.secondFrameLayout.isEnabled || views.imageView.isEnabled)
        assertTrue(views.thirdFrameLayout.isEnabled)
        // The listener gets one call per click, in order: 0 to 1, back to 0, then to -1.
        assertEquals(listOf(1, 0, -1), reported)
    }

    @Test
    fun aThemedListsTitleStandsOutFromItsBackgroundInEveryTheme() {
        // The theme is passed as the widget's attribute value. It is also the assert message, so a
        // failure names the theme.
        for (theme in listOf("dark", "light", "black", "white")) {
            val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.widgetTheme, theme).build()
            val list = SnapHorizontalScrollWidget<Any>(activity, attrs)
            // This assumes the widget's background is a plain ColorDrawable; any other drawable
            // makes the cast throw.
            assertNotEquals(theme, (list.background as ColorDrawable).color, list.binding.emptyText.currentTextColor)
        }
    }

    @Test
    fun labelsShowTheTextOfTheirIdAndFollowALanguageChange() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.locId, "general/live").build()
        assertEquals("Live", MultiLanguageTextView(activity, attrs).text.toString())

        // A text the loaded language lacks shows empty, then appears once a language has it, with
        // the same replacements.
        val label = MultiLanguageTextView(activity)
        // The id is missing from the rule's map, so the text stays empty, but the replacement
        // pairs are kept for later.
        label.setTextById("schedule/event.startEndTime", "startTime" to "10:00", "endTime" to "11:00")
        assertEquals("", label.text.toString())
        locale.texts["schedule/event.startEndTime"] = "{startTime} - {endTime}"
        // The rule's content gateway serves the same map for any language. Loading fr-FR therefore
        // brings in the text just added, and the label fills in its placeholders.
        locale.load("fr-FR")
        assertEquals("10:00 - 11:00", label.text.toString())
    }
}
