/*
 * Koin definition function that builds a new InMemoryDataCache each time it is invoked, reading
 * neither the scope nor the parameters passed in.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.cache.InMemoryDataCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition : Function2<Scope, ParametersHolder, DataCache> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DataCache {
        return InMemoryDataCache()
    }
}
