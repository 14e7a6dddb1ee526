/*
 * Koin definition that binds VideoErrorParser to a TheoJsErrorParser built from the shared Moshi
 * and the bound ErrorParser.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.util.ErrorParser
import com.rentefen.obs.data.videoplayer.TheoJsErrorParser
import com.rentefen.obs.data.videoplayer.VideoErrorParser
import org.koin.core.definition.Definition

val VideoPlayerDefinition: Definition<VideoErrorParser> = {
    TheoJsErrorParser(
        moshi = get(),
        errorParser = get<ErrorParser>()
    )
}
