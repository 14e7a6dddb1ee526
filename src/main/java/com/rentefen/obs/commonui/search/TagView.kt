/*
 * Chip that holds one SearchTag, shows its trimmed label and, when clicked, passes that tag to its
 * TagSelectionListener.
 */
package com.rentefen.obs.commonui.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageChip

class TagView(context: Context, attrs: AttributeSet) : MultiLanguageChip(context, attrs), View.OnClickListener {

    private var tag: SearchTag? = null
    var tagSelectionListener: TagViewGroup.TagSelectionListener? = null

    init {
        setOnClickListener(this)
    }

    fun getSearchTag(): SearchTag? {

        return this.tag
    }

    override fun onClick(view: View?) {
        // Passes null when no tag was ever set, as on the clear-all chip.
        tagSelectionListener?.onSelected(tag)
    }

    fun setTag(tag: SearchTag?) {
        this.tag = tag
        text = tag?.label?.trim()
    }
}
