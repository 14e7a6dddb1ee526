package com.rentefen.obs.commonui.medals

import android.widget.TextView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import com.rentefen.obs.core.model.medalstable.MedalType

/**
 * Collection of helper functions that handle common medal views operations
 */
class MedalViews {

    /**
     * Functions live in the companion so callers can reach them through the class name without an
     * instance.
     */
    companion object {
        /**
         * Changes Widget title and initial based on the medal type
         *
         * @param medalType the medal type to configure view with
         * @param medalTextView the widget TextView for medal type
         */
        fun setInitialText(medalType: MedalType, medalTextView: MultiLanguageTextView) {
            val textId = when (medalType) {
                MedalType.GOLD -> "medalstable/goldInitial"
                MedalType.SILVER -> "medalstable/silverInitial"
                MedalType.BRONZE -> "medalstable/bronzeInitial"
            }
            medalTextView.setTextById(textId)
            // The initial gets the same medal-colored background as the amount, so both views
            // match.
            setMedalBackground(medalType, medalTextView)
        }

        /**
         * Shows the medal amount on the medal background, or an empty medal when there is none
         *
         * @param medalType the medal type to configure view with
         * @param amount the medal amount count
         * @param amountTextView widget TextView for medal amount
         * @param showInitial if false, the amount is shown as plain text without a medal background
         */
        fun showAmount(
            medalType: MedalType,
            amount: Int?,
            amountTextView: TextView,
            showInitial: Boolean = true
        ) {
            // Null, zero and negative counts all mean no medal. For example, 3 shows "3" on the
            // medal background, while 0 or null shows blank text on the empty-medal background.
            if ((amount ?: 0) > 0) {
                amountTextView.text = amount.toString()
                setMedalBackground(medalType, amountTextView)
            } else {
                amountTextView.text = ""
                amountTextView.setBackgroundResource(R.drawable.medal_background_empty)
            }
            // This block runs after the branch above and overrides it. A count of 0 now shows "0",
            // while null or negative counts stay blank. The background is removed in every case,
            // including the empty-medal one.
            if (!showInitial) {
                amount?.takeIf { it >= 0 }?.let { amountTextView.text = it.toString() }
                amountTextView.setTextAppearance(R.style.MedalAmountTextAppearance)
                amountTextView.setBackgroundResource(0)
            }
        }

        /**
         * Changes Widget background depending on the medal type
         *
         * @param medalType the medal type to configure view with
         * @param amountTextView widget TextView for medal amount
         */
        private fun setMedalBackground(medalType: MedalType, amountTextView: TextView) {
            val backgroundRes = when (medalType) {
                MedalType.GOLD -> R.drawable.medal_background_gold
                MedalType.SILVER -> R.drawable.medal_background_silver
                MedalType.BRONZE -> R.drawable.medal_background_bronze
            }

            amountTextView.setBackgroundResource(backgroundRes)
        }
    }
}
