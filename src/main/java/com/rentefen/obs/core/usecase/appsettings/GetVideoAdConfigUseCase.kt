package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetVideoAdConfigUseCase(
    private val repository: AppConfigRepository
) : UseCase<VideoType, VideoAdConfig?> {
    /**
     * The video type selects the config; null when that type has none.
     */
    override fun execute(parameter: VideoType): VideoAdConfig? = repository.getVideoAdConfig(parameter)
}
