/*
 * Holds a section header row, created by AlphabetSectionAdapter from layoutId, whose bindItem
 * writes a StringSectionItem's text into the bound text view.
 */
package com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commoncode.util.lists.StringSectionItem
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.TextBinding

class AlphabetSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TextBinding.bind(itemView)

    fun bindItem(alphabetSectionItem: OptionalIndexedItem) {
        // Any other item type makes the cast yield null, which empties the text view instead of
        // keeping the previous header's text.
        binding.textView.text = (alphabetSectionItem as? StringSectionItem)?.text
    }

    companion object {
        val layoutId = R.layout.alphabet_section_header
    }
}
