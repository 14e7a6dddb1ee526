package com.rentefen.obs.widget_videoplayer;

/** Generated styleable attribute array and its index. */
public final class AttrStyleable {

    /**
     * Position within attributes. With a single entry, 0 is the only valid index.
     */
    public static final int defaultIndex
        = 0;

    /**
     * An array is not a compile-time constant, so callers read it at run time rather than inlining
     * it.
     */
    public static final int[] attributes
        = new int[]{0x7F040335};
}
