/*
 * Converts a PhotoResponse into a core Photo, passing the gateway's core model cache into the
 * response's toCoreModel conversion.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.data.gateway.model.response.PhotoResponse

class PhotoMapper(
    private val gateway: GamesGatewayImpl
) : (PhotoResponse) -> Photo {
    override fun invoke(it: PhotoResponse): Photo {
        return it.toCoreModel(gateway.coreModelCache)
    }
}
