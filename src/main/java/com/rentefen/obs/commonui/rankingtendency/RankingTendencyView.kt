/*
 * Image view that shows a higher or lower drawable for a RankingTendency, chosen each time
 * setTendency is called.
 */
package com.rentefen.obs.commonui.rankingtendency

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.core.model.medalstable.RankingTendency

class RankingTendencyView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

    fun setTendency(tendency: RankingTendency) {
        val iconId = when (tendency) {
            RankingTendency.HIGHER ->
                R.drawable.ranking_tendency_higher
            RankingTendency.LOWER ->
                R.drawable.ranking_tendency_lower
            else ->
                 0
        }

        // Any other tendency maps to resource id 0, which ImageView treats as no drawable, so an
        // earlier arrow is removed.
        setImageResource(iconId)
    }
}
