/*
 * Koin definition function that supplies the FilterPredicateSerializer as a
 * FilterPredicateJsonSerializer. Its single constructor dependency is resolved from the scope by
 * the expected parameter type, so a matching definition must be registered.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateJsonSerializer
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PropFilterDefinition : Function2<Scope, ParametersHolder, FilterPredicateSerializer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FilterPredicateSerializer {
        return FilterPredicateJsonSerializer(scope.get())
    }
}
