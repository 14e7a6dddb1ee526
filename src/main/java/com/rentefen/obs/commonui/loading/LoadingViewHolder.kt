/*
 * Holds a loading row in a RecyclerView, and adapters inflate layoutId to create its view.
 */
package com.rentefen.obs.commonui.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  companion object {
    val layoutId = R.layout.layout_list_item_loading
  }
}
