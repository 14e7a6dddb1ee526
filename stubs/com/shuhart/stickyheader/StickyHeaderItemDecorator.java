// Stand-in for com.shuhart.stickyheader (no registry serves it), written from this app's callers:
// an item decoration that keeps the header of the section at the top of the list drawn over the
// list while it scrolls; the next section's first item pushes it up as it arrives.
package com.shuhart.stickyheader;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each frame it binds one reused header holder to the section of the first visible child and draws
 * it at the left padding; the first later child of another section shifts it up, e.g. header
 * height 60 and child top 40 give offset -20.
 */
public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {
    private final StickyAdapter<RecyclerView.ViewHolder, ?> adapter;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder header;

    @SuppressWarnings("unchecked")
    public StickyHeaderItemDecorator(StickyAdapter<?, ?> adapter) {
        this.adapter = (StickyAdapter<RecyclerView.ViewHolder, ?>) adapter;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) return;
        if (this.recyclerView != null) this.recyclerView.removeItemDecoration(this);
        this.recyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View top = parent.getChildAt(0);
        int topPosition = top == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) return;
        int section = adapter.getHeaderPositionForItem(topPosition);
        if (header == null) header = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(header, section);
        View view = header.itemView;
        layout(view, parent);

        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderPositionForItem(position) != section) {
                offset = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), offset);
        view.draw(canvas);
        canvas.restore();
    }

    private static void layout(View view, RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
