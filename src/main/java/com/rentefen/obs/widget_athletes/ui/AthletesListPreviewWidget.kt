/*
 * A frame layout that shows a preview of up to five athlete rows in a RecyclerView and passes
 * clicks on its "view all" button to an optional ViewAllListener. setMode must run before
 * setAthleteSelectionListener or setAthletesListItems, because both use the lateinit adapter that
 * setMode creates, and calling them earlier throws UninitializedPropertyAccessException. Each
 * setMode call installs a new adapter, so the selection listener and items must be given again
 * after it.
 */
package com.rentefen.obs.widget_athletes.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.databinding.AthletesListBinding
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteAdapter
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode

class AthletesListPreviewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var athletesAdapter: AthleteAdapter

    private val binding: AthletesListBinding = AthletesListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var listener: ViewAllListener? = null

    init {
        binding.athletesList.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off so that a scrolling parent handles the scroll gestures for this
        // short list.
        binding.athletesList.isNestedScrollingEnabled = false
        binding.buttonViewAllAthletes.setOnClickListener(::onViewAllButtonClicked)
    }

    private fun onViewAllButtonClicked(view: View) {
        listener?.onClick()
    }

    fun hideProgressBar() {
        binding.progressBar.hide()
    }

    fun setAthleteSelectionListener(athleteSelectionListener: AthleteSelectionListener){
        athletesAdapter.setListener(athleteSelectionListener)
    }

    fun setListener(listener: ViewAllListener){
        this.listener = listener
    }

    fun setTitle(titleId: String, replacement: Pair<String,String>){
        binding.messageView.setTextById(titleId, replacement)
    }

    fun showProgressBar(){
        binding.progressBar.show()
    }

    /**
     * With 8 items, max is 5 and the button is shown. With 3 items, max is 3 and the button is
     * hidden. An empty list leaves both the adapter and the button as they were.
     */
    fun setAthletesListItems(athletesViewData: List<OptionalIndexedItem>) {
        if (athletesViewData.isNotEmpty()) {

            // Taking the first 5, if there are fewer than 5 then hide the view all button
            val max = if (athletesViewData.size < 5) {
                binding.buttonViewAllAthletes.hide()
                athletesViewData.size
            } else {
                binding.buttonViewAllAthletes.show()
                5
            }

            var newAthletesList = athletesViewData.subList(0, max)

            // Removing the header if it comes in the list
            if (newAthletesList.last() is AthleteHeaderViewData) {
                newAthletesList = newAthletesList.dropLast(1)
            }

            athletesAdapter.setAthleteItems(newAthletesList)
        }
    }

    fun setMode(mode: AthleteListMode){
        athletesAdapter = AthleteAdapter(mode)
        binding.athletesList.adapter = athletesAdapter
    }

    fun interface ViewAllListener {
        fun onClick()
    }
}
