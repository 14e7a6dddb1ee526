package com.rentefen.obs.core.model.video

/**
 * The type of VideoSession.
 */
enum class VideoSessionType {
    /**
     * Entry order fixes ordinals, so inserting an entry shifts later ones.
     */
    MDS,
    ITVS,
    OBSS,
    DEMO,
    STREAM,
    OCN,
    SDW,
    UNKNOWN
}
