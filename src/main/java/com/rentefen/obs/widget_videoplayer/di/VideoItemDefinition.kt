/*
 * Builds the VideoWidgetMapper for Koin, taking the Android context from the Koin application.
 * Resolving it fails if no context was given at startup.
 */
package com.rentefen.obs.widget_videoplayer.di

import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoItemDefinition : (Scope, ParametersHolder) -> VideoWidgetMapper {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) = VideoWidgetMapper(
            getTextContentById = scope.get(),
            context = scope.androidContext(),
            imageHelper = scope.get()
    )

}
