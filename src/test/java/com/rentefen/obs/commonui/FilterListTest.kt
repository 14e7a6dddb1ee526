/*
 * Exercises FilterListContract as the adapter of a real RecyclerView. The adapter's selection type
 * decides the row layout, and the tests bind each row to match: CheckBoxLayout for selectable
 * items and LinearCheckBox for dates in MULTI mode, RadioButtonLayout2 in SINGLE mode. Selection
 * is read back from the item objects passed to submitItems, because clicking changes their
 * isSelected.
 */
package com.rentefen.obs.commonui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.databinding.CheckBoxLayoutBinding
import com.rentefen.obs.commonui.databinding.LinearCheckBoxBinding
import com.rentefen.obs.commonui.databinding.RadioButtonLayoutBinding2
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract.DateFilterItemViewData
import com.rentefen.obs.commonui.filter.filterlistpage.FilterListContract.SelectableFilterItemViewData
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The rows of one filter: checking, choosing one, and clearing (job 23). */
@RunWith(RobolectricTestRunner::class)
class FilterListTest {

    @get:Rule
    val locale = LocaleRule()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A single adapter serves both tests. Each test sets its selection type before submitting
     * items.
     */
    private val adapter = FilterListContract()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        // The label is needed because inside apply a bare "adapter" means the RecyclerView's own
        // property.
        adapter = this@FilterListTest.adapter
    }
    /**
     * Records each callback as "id state", in the order the clicks happen.
     */
    private val checked = mutableListOf<String>()

    /** The row shown for the item at [position], laid out afresh. */
    private fun row(position: Int): View {
        // The list is measured and laid out by hand on each call. Otherwise no holder exists for
        // the position, findViewHolderForAdapterPosition returns null and the !! throws.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun multipleChoiceChecksEachRowOnItsOwnAndClearingUnchecksAll() {
        val items = listOf(
            SelectableFilterItemViewData("NED", "Netherlands", true),
            SelectableFilterItemViewData("BEL", "Belgium", false),
            DateFilterItemViewData("3", "27 July", false, Date()),
        )
        adapter.setSelectionType(FilterSelectionType.MULTI)
        adapter.setOnItemChecked { id, _, state -> checked += "$id $state" }
        adapter.submitItems(items)

        // The date row shows "03" for the item with id "3" and label "27 July".
        assertEquals("03", LinearCheckBoxBinding.bind(row(2)).text.text.toString())
        CheckBoxLayoutBinding.bind(row(1)).checkbox.performClick()
        LinearCheckBoxBinding.bind(row(2)).checkbox.performClick()
        // In multiple choice, checking BEL and the date leaves NED checked as well.
        assertEquals(listOf(true, true, true), items.map { it.isSelected })
        CheckBoxLayoutBinding.bind(row(0)).checkbox.performClick()
        assertEquals(listOf(false, true, true), items.map { it.isSelected })
        // Unchecking NED reports false for it alone, after the two earlier checks.
        assertEquals(listOf("BEL true", "3 true", "NED false"), checked)

        adapter.clearSelection()
        assertEquals(listOf(false, false, false), items.map { it.isSelected })
        // row re-binds the view, so this checks that clearSelection reaches the shown checkbox as
        // well as the items.
        assertFalse(CheckBoxLayoutBinding.bind(row(1)).checkbox.isChecked)
    }

    @Test
    fun singleChoiceKeepsOnlyTheLastChosenRow() {
        val items = listOf(
            SelectableFilterItemViewData("GOLD", "Gold first", true),
            SelectableFilterItemViewData("TOTAL", "Total first", false),
        )
        adapter.setSelectionType(FilterSelectionType.SINGLE)
        adapter.submitItems(items)

        RadioButtonLayoutBinding2.bind(row(1)).radioButton.performClick()
        // In single choice, picking TOTAL deselects GOLD, which started selected.
        assertEquals(listOf(false, true), items.map { it.isSelected })
        assertFalse(RadioButtonLayoutBinding2.bind(row(0)).radioButton.isChecked)
    }
}
