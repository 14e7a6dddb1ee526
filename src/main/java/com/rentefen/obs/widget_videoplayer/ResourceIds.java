/*
 * Publishes int resource identifiers as constants: four are fixed hexadecimal literals that never
 * change with the build, and five copy drawable identifiers from R, so those five always equal the
 * values R holds.
 */
package com.rentefen.obs.widget_videoplayer;

/** Generated resource identifiers. */
public final class ResourceIds {

    public static final int titleId
        = 0x7F07009F;
    
    public static final int subtitleId
        = 0x7F070297;
    
    public static final int iconId
        = 0x7F070298;
    
    public static final int spacingId
        = 0x7F070299;

    public static final int chapterIcon
        = R.drawable.chapter_icon;

    public static final int fullscreenIcon
        = R.drawable.fullscreen_icon;

    public static final int fullscreenExitIcon
        = R.drawable.fullscreen_exit_icon;

    public static final int markerIcon
        = R.drawable.marker_icon;

    public static final int multiFlagIcon
        = R.drawable.multi_flag_icon;
}
