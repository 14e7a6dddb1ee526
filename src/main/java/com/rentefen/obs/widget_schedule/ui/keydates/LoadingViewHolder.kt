/*
 * Declares the row holder for the loading layout, which the adapter inflates but never binds.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.View
import com.rentefen.obs.widget_schedule.R

/**
 * Layout-only row; onBindViewHolder leaves it untouched.
 */
internal class LoadingViewHolder(view: View) : BaseViewHolder(view) {
    companion object {
        val viewType = R.layout.key_date_loading_item
    }
}
