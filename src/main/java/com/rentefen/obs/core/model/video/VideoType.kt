/*
 * Lists the three kinds of video: LIVE, FER and VOD.
 */
package com.rentefen.obs.core.model.video

enum class VideoType {
    LIVE,
    FER,
    VOD,
}
