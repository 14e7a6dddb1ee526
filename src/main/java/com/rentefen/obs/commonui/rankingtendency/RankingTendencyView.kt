package com.rentefen.obs.commonui.rankingtendency

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rentefen.obs.commonui.DrawableResources
import com.rentefen.obs.core.model.medalstable.RankingTendency

class RankingTendencyView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

    fun setTendency(tendency: RankingTendency) {
        // Any tendency other than HIGHER or LOWER maps to 0.
        val iconId = when (tendency) {
            RankingTendency.HIGHER ->
                DrawableResources.rankingTendencyHigher
            RankingTendency.LOWER ->
                DrawableResources.rankingTendencyLower
            else ->
                 0
        }

        // Resource id 0 leaves the view with no drawable.
        setImageResource(iconId)
    }
}
