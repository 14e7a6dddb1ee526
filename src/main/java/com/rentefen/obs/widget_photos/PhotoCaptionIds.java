/*
 * Exposes a single integer resource id as a compile-time constant.
 */
package com.rentefen.obs.widget_photos;

/**
 * Resource id constant.
 */
public final class PhotoCaptionIds {

    public static final int resourceId = 2131951973;

}
