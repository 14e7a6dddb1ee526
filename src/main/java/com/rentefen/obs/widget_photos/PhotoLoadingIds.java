/*
 * Holds two integer resource ids, one named for a placeholder and one for progress.
 */
package com.rentefen.obs.widget_photos;

/**
 * Resource id constants.
 */
public final class PhotoLoadingIds {

    public static final int placeholderResourceId = 2131230961;

    public static final int progressResourceId = 2131230965;

}
