/*
 * Shows sports in a vertical list inside a FrameLayout and relays user actions to the host. Init
 * wires the list and the relays once: content taps reach the ClickListener, and adapter dismissals
 * reach the ItemDismissListener. Each listener is read when its event fires, so it may be set
 * later or stay null to drop events. Data arrives through setSportListRecyclerview.
 */
package com.rentefen.obs.widget_sports.ui.sportlist_preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.databinding.SportsListBinding
import com.rentefen.obs.widget_sports.ui.adapter.SportListAdapter

class SportListPreviewWidget @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0,
) :
  FrameLayout(context, attributeSet, defStyleAttr) {

  /**
   * Passing this with attach set to true makes the inflated layout a child of this view.
   */
  private val binding: SportsListBinding = SportsListBinding.inflate(LayoutInflater.from(context), this, true)
  private val adapter: SportListAdapter = SportListAdapter(showFavorites = false)
  private var clickListener: ClickListener? = null

  private var selectionListener: ItemDismissListener? = null

  init {
    binding.matchList.layoutManager = LinearLayoutManager(context)
    binding.matchList.adapter = adapter
    binding.contentLayout.setOnClickListener {
      clickListener?.onClick()
    }
    adapter.setSportClickListener(object :
      ItemDismissListener {
      override fun onItemDismissed(sportId: String) {
        selectionListener?.onItemDismissed(sportId)
      }
    })
  }

  fun setOnContentClickListener(listener: ClickListener) {
    clickListener = listener
  }

  fun setOnSportSelectedListener(listener: ItemDismissListener) {
    selectionListener = listener
  }

  /**
   * Replaces the list and replays the layout animation. An empty list hides the suggested message
   * and the top divider, while a non-empty one shows both.
   */
  fun setSportListRecyclerview(sports: List<SportViewData>) {
    adapter.submitWithFeatured(sports = sports, featured = null)

    binding.matchList.scheduleLayoutAnimation()
    binding.suggestedMessage.isVisible = sports.isNotEmpty()
    binding.topDivider.isGone = sports.isEmpty()
  }

  companion object {

  }

  fun interface ClickListener {
    fun onClick()
  }
}
