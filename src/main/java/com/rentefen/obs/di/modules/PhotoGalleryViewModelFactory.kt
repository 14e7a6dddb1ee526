/*
 * Constructs a PhotoGalleryViewModel from eight dependencies fetched from a Koin scope.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.photogallery.PhotoGalleryViewModel
import org.koin.core.scope.Scope

object PhotoGalleryViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PhotoGalleryViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PhotoGalleryViewModel {
        // Arguments are inferred by position, so adding a constructor parameter needs another
        // get() here and a registered definition for its type.
        return PhotoGalleryViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
