/*
 * Holds the empty-state row, whose view type is its layout resource.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.View
import com.rentefen.obs.widget_schedule.R

internal class EmptyViewHolder(view: View) : BaseViewHolder(view) {
    companion object {
        val viewType = R.layout.key_date_empty_item
    }
}
