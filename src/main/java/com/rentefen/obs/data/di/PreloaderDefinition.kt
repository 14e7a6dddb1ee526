/*
 * Koin definition function that returns a new PreloadLocaleStoreImpl as the PreloadLocaleStore.
 * The store is built with no dependencies, and neither the scope nor the parameters are read.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.data.util.preload.PreloadLocaleStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreloaderDefinition : Function2<Scope, ParametersHolder, PreloadLocaleStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreloadLocaleStore {
        return PreloadLocaleStoreImpl()
    }
}
