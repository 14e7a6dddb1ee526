/*
 * Shows a mixed list of header and item rows for the profile menu. Each row's view type is the
 * layout resource of its holder, so onCreateViewHolder can inflate the view type directly and pick
 * the matching holder. Item holders get notifyItemSelected as their callback, which passes the
 * tapped value through one ClickThrottle before calling the listener.
 */
package com.rentefen.obs.ui.screens.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.util.ClickThrottle

class ProfileMenuAdapter(
    private val items: List<OptionalIndexedItem>,
    private val itemSelectionListener: OnItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater
    private val debouncer = ClickThrottle()

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only ProfileMenuHeader and ProfileMenuItem are allowed; for any other OptionalIndexedItem,
     * asking for its view type throws.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProfileMenuHeader -> ProfileHeaderViewHolder.getLayoutId()
        is ProfileMenuItem -> ProfileMenuItemViewHolder.layoutRes
        else -> throw IllegalStateException("Unknown view data at position: $position")
    }

    /**
     * The casts match the type chosen by getItemViewType for the same position; any other holder
     * type is bound to nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is ProfileHeaderViewHolder -> holder.bind(items[position] as ProfileMenuHeader)
        is ProfileMenuItemViewHolder -> holder.bind(items[position] as ProfileMenuItem, ::notifyItemSelected)
        else -> {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // holder.
        if (!::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ProfileHeaderViewHolder.getLayoutId() -> {
                val view = inflater.inflate(viewType, parent, false)
                ProfileHeaderViewHolder(view)
            }
            ProfileMenuItemViewHolder.layoutRes -> {
                val view = inflater.inflate(viewType, parent, false)
                ProfileMenuItemViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    private fun notifyItemSelected(position: Int) {
        // All rows share one ClickThrottle, so whatever handleTap gates applies across the whole
        // menu rather than to each row separately.
        debouncer.handleTap {
            itemSelectionListener.onItemSelected(position)
        }
    }

    companion object
}
