/*
 * Shows a list of key/value text pairs in a RecyclerView and copies a row's value to the clipboard
 * when the row is long-pressed. The adapter inflates each row from a layout, and the view holder
 * wraps that view in a generated row binding. bind() writes both texts into that binding, and the
 * long-press handler reads the value back from the view rather than from the item.
 */
package com.rentefen.obs.ui.screens.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.databinding.KeyValueRowBinding
import tv.obs.ovp.bei.R

/**
 * The list is fixed when the adapter is built, so showing new data means building a new adapter.
 */
class InfoAdapter(
    private val items: List<InfoItem>
) : RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {

    data class InfoItem(
        val keyText: String,
        val valueText: String
    )

    /**
     * Views are recycled, so bind must overwrite both texts every time.
     */
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.listitem_info, parent, false)

        return InfoViewHolder(view)
    }

    override fun getItemCount() = items.size

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding looks up its child views in the inflated row, so that layout must contain
         * the key and value views it expects.
         */
        private val binding = KeyValueRowBinding.bind(itemView)

        /**
         * The listener is set once per holder. It is not set again on each bind.
         */
        init {
            binding.root.setOnLongClickListener {
                // This reads whatever text the row shows now, so the clipboard always gets the
                // most recently bound value.
                val valueText = binding.valueText.text

                val clipboard: ClipboardManager =
                    itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Info", valueText)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(
                    itemView.context,
                    "Copied to clipboard: $valueText",
                    Toast.LENGTH_SHORT
                ).show()
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        fun bind(item: InfoItem) {
            binding.keyText.text = item.keyText
            binding.valueText.text = item.valueText
        }
    }
}
