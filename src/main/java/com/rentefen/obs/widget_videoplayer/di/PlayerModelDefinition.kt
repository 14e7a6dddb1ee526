/*
 * Builds the VideoTimelineMarkerMapper for Koin. Each constructor dependency is resolved by type
 * from the given scope, and the parameters holder is ignored.
 */
package com.rentefen.obs.widget_videoplayer.di

import com.rentefen.obs.widget_videoplayer.model.VideoTimelineMarkerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerModelDefinition : (Scope, ParametersHolder) -> VideoTimelineMarkerMapper {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) = VideoTimelineMarkerMapper(
            getTextContentById = scope.get(),
            isPhaseBasedSport = scope.get(),
            imageHelper = scope.get()
    )

}
