/*
 * Renders one medal-winner row and turns taps on it into athlete, country or video requests. bind
 * sets the medal icon, then fills the title according to the view mode: a single athlete, a single
 * country, or two athletes, where the second athlete gets a separate name view. Each tap handler
 * passes the winner's ids to the optional athlete listener or video listener. When that listener
 * is null, the tap does nothing.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.CompositeSelectionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.medals.MedalViews
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.MedalsString
import com.rentefen.obs.widget_medals.databinding.MedalsFooterBinding
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalItemViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalViewMode
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalWinner.AthleteMedalWinner
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalWinner.CountryMedalWinner

class WinnerViewHolder(itemView: View,
                       val athleteListener: CompositeSelectionListener?,
                       private val videoListener: VideoPlayerListener?) : RecyclerView.ViewHolder(
        itemView
) {

    private val binding = MedalsFooterBinding.bind(itemView)

    fun bind(viewData: MedalItemViewData) {
        MedalViews.setInitialText(viewData.medalType, binding.medalIcon)
        // This view is hidden first so that a recycled holder that last showed two athletes does
        // not keep the old second name. Only the ATHLETES branch shows it again.
        binding.secondAthleteName.hide()

        when(viewData.viewMode) {
            MedalViewMode.ATHLETE -> {
                // If the first winner has the wrong type, bind returns here. The title text, its
                // click listener and the video button then stay as the previous row left them.
                val winner = viewData.firstWinner as? AthleteMedalWinner ?: return
                binding.titleText.text = winner.name
                binding.titleText.setOnClickListener { onSingleAthleteClick(winner, it) }
            }
            MedalViewMode.COUNTRY -> {
                val winner = viewData.firstWinner as? CountryMedalWinner ?: return
                binding.titleText.text = winner.name
                binding.titleText.setOnClickListener { onCountryClick(winner, it) }
            }
            MedalViewMode.ATHLETES -> {
                val firstWinner = viewData.firstWinner as? AthleteMedalWinner ?: return
                val secondWinner = viewData.secondWinner as? AthleteMedalWinner ?: return
                // The first name is passed through the labelString format resource, while the
                // second name is shown as it is.
                binding.titleText.text = binding.titleText.context.getString(MedalsString.labelString, firstWinner.name)
                binding.titleText.setOnClickListener { onFirstAthleteClick(firstWinner, it) }
                binding.secondAthleteName.text = secondWinner.name
                binding.secondAthleteName.show()
                binding.secondAthleteName.setOnClickListener { onSecondAthleteClick(secondWinner, it) }
            }
            else -> {}
        }

        if (viewData.hasVodId()) {
            binding.watchVideoButton.show()
            binding.watchVideoButton.setOnClickListener { onWatchVideoClick(viewData, it) }
        } else {
            binding.watchVideoButton.hide()
        }
    }

    private fun onSingleAthleteClick(winner: AthleteMedalWinner, view: View) {
        athleteListener?.onAthleteSelected(AthleteSelectionListener.AthleteSelectionParams(winner.athleteId, winner.name))
    }

    private fun onCountryClick(winner: CountryMedalWinner, view: View) {
        // A country without an id is ignored. Otherwise the id's value goes to onItemSelected
        // rather than onAthleteSelected.
        winner.countryId?.let { athleteListener?.onItemSelected(it.value) }
    }

    private fun onFirstAthleteClick(winner: AthleteMedalWinner, view: View) {
        athleteListener?.onAthleteSelected(AthleteSelectionListener.AthleteSelectionParams(winner.athleteId, winner.name))
    }

    private fun onSecondAthleteClick(winner: AthleteMedalWinner, view: View) {
        athleteListener?.onAthleteSelected(AthleteSelectionListener.AthleteSelectionParams(winner.athleteId, winner.name))
    }

    private fun onWatchVideoClick(viewData: MedalItemViewData, view: View) {
        // The session, VOD and event-unit ids are passed together. The button is shown only when
        // hasVodId is true.
        videoListener?.onVideoPlayerRequested(VideoPlayerArgs(viewData.videoSessionId, viewData.vodId, viewData.eventUnitId))
    }

    companion object {
        val layoutId = R.layout.medals_footer
    }

}
