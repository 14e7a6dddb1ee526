/*
 * Common sealed base for every holder the key-date adapter creates.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
