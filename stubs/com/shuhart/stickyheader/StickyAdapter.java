// Stand-in for com.shuhart.stickyheader (no registry serves it), written from this app's callers:
// a RecyclerView adapter that also tells StickyHeaderItemDecorator which section (header) each
// position belongs to, and creates and binds the view drawn as that section's sticky header.
package com.shuhart.stickyheader;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyAdapter<SVH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** The header (section) of the item at this adapter position; it is handed back to
     * onBindHeaderViewHolder. */
    public abstract int getHeaderPositionForItem(int itemPosition);

    public abstract void onBindHeaderViewHolder(SVH holder, int headerPosition);

    public abstract SVH onCreateHeaderViewHolder(ViewGroup parent);
}
