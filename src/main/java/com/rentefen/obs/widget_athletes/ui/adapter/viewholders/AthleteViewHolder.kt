/*
 * Binds one athlete row: its names, its separator, a circle-cropped tinted avatar, and a click
 * that reports the athlete to the listener the adapter supplied.
 */
package com.rentefen.obs.widget_athletes.ui.adapter.viewholders

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.WidgetAthletesColors
import com.rentefen.obs.widget_athletes.WidgetAthletesDrawables
import com.rentefen.obs.widget_athletes.databinding.AthletesHeaderContentBinding
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData

internal class AthleteViewHolder(itemView: View, private val listener: AthleteSelectionListener?)
    : RecyclerView.ViewHolder(itemView) {

    private val binding = AthletesHeaderContentBinding.bind(itemView)

    fun bind(athleteViewData: AthleteViewData) {
        // The click reads the data captured at the latest bind; with no listener it does nothing.
        itemView.setOnClickListener {
            listener?.onAthleteSelected(
                AthleteSelectionListener.AthleteSelectionParams(athleteViewData.individualId, athleteViewData.athleteFamilyName))
        }
        binding.subtitleText.text = athleteViewData.athleteFamilyName
        binding.titleText.text = athleteViewData.description
        if(athleteViewData.showSeparator) show(binding.itemSeparator) else hide(binding.itemSeparator)

        // The default avatar shows while loading and the flag drawable shows if the load fails,
        // faded in over 200 ms.
        Glide.with(itemView.context).load(athleteViewData.imageUrl)
            .placeholder(WidgetAthletesDrawables.defaultAvatar).error(WidgetAthletesDrawables.countryFlag)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.logoImage)

        // The title color is multiplied onto the image, so whichever drawable ends up shown is
        // tinted.
        binding.logoImage.setColorFilter(
            ContextCompat.getColor(binding.logoImage.context, WidgetAthletesColors.titleColor), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Payload binds from the adapter end here, so a row updated only by payload keeps what its
     * last full bind showed.
     */
    fun bindPayload(item: AthleteViewData) {
        // payload updates are ignored
    }
}
