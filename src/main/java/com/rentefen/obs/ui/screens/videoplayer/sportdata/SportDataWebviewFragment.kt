/*
 * Shows sport data for one video session in a web view, with a video info widget above it. On view
 * creation the fragment asks the view model to load the session named in its navigation arguments,
 * builds a controller over the web view and observes the view model's streams. When the session
 * state becomes Loaded, the widget gets the title data and updateForStatus rebuilds the controller
 * for that status. Live and finished sessions also get an event unit listener, which asks the view
 * model for extra info; that info comes back through playerInfo to the widget. Any other status
 * shows an error and closes the activity.
 */
package com.rentefen.obs.ui.screens.videoplayer.sportdata

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.databinding.FragmentSportDataWebviewBinding
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_videoplayer.controllers.PlayerCallback
import com.rentefen.obs.widget_videoplayer.controllers.SportDataControllerImpl
import com.rentefen.obs.widget_videoplayer.model.viewstates.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class SportDataWebviewFragment :
    BaseFragment<FragmentSportDataWebviewBinding>(FragmentSportDataWebviewBinding::inflate) {

    override val screenId = ScreenNames.sportDataWebview

    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.CLOSE)

    private val navArgs: SportDataWebviewFragmentArgs by navArgs()
    private val viewModel: SportDataWebviewViewModel by viewModel()

    private lateinit var sportDataController: PlayerCallback

    /**
     * The web view is destroyed before the base class handles view teardown.
     */
    override fun onDestroyView() {
        binding.sportDataWebview.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button may be absent from the toolbar; the safe call then skips setting a
        // listener.
        view.findViewById<Toolbar>(R.id.toolbar).findViewById<ImageView>(R.id.closeButton)
            ?.setOnClickListener { onCloseClicked() }
        loadSession()

        // Runs after loadSession has set up its observer; a Loaded state later calls
        // setupController again, which replaces this controller.
        setupController()

        viewModel.playerInfo.observe(viewLifecycleOwner) {
            binding.videoPlayerInfoWidget.bindViewState(it)
        }
    }

    /**
     * Example: PRE_LIVE only rebuilds the controller, LIVE or FINISHED also registers the
     * listener, and any other status shows the load error and finishes the activity.
     */
    fun updateForStatus(status: VideoStatus) {
        when (status) {
            VideoStatus.PRE_LIVE -> setupController()
            VideoStatus.LIVE, VideoStatus.FINISHED -> {
                setupController()
                registerEventListener()
            }
            else -> {
                showError(DomainError.InvalidInput(ContentParams("videoplayer/loadPlayerSession.error")))
                activity?.finish()
            }
        }
    }

    /**
     * Each call creates a new controller over the same web view and replaces the view data
     * observer. The field keeps only the newest controller.
     */
    private fun setupController() {
        sportDataController = SportDataControllerImpl(binding.sportDataWebview, viewLifecycleOwner.lifecycleScope)

        // Without this removal each call would add one more observer, and since the lambda reads
        // the field when a value arrives, the newest controller would get each value once per
        // observer.
        viewModel.getViewData().removeObservers(viewLifecycleOwner)
        viewModel.getViewData().observe(viewLifecycleOwner) { viewData ->
            sportDataController.onStateChanged(viewData)
        }
    }

    private fun loadSession() {
        // With no session id no load is started here.
        navArgs.videoPlayerArgs.videoSessionId?.let {
            viewModel.startSession(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {}
                is ViewState.Failed -> showError(it.error)
                is ViewState.Loaded -> {
                    val viewData = it.viewData
                    binding.videoPlayerInfoWidget.setViewData(viewData.videoInfoViewData)
                    updateForStatus(viewData.status)
                }
            }
        }
    }

    private fun onCloseClicked() {
        activity?.finishAfterTransition()
    }

    private fun registerEventListener() {
        // The listener goes to the controller held in the field at this moment, so it must run
        // after setupController.
        sportDataController.onEvent(object: SportDataControllerImpl.EventUnitListener{
            override fun onEventUnitChanged(eventUnitId: String) {
                viewModel.requestExtraVideoInfo(eventUnitId)
            }
        })
    }

}
