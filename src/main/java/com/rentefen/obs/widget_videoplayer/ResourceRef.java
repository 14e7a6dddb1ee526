/*
 * Exposes one fixed int identifier as the public constant value.
 */
package com.rentefen.obs.widget_videoplayer;

/** Generated resource identifier. */
public final class ResourceRef {

    public static final int value
        = 0x7F06002B;
}
