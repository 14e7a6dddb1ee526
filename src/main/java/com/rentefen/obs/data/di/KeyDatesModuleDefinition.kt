/*
 * Registers GetKeyDates as a Koin factory, so each injection builds a new instance. Its one
 * constructor dependency is resolved from the container by the parameter's type, and any injection
 * parameters are ignored.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KeyDatesModuleDefinition {

	fun Module.configure() {
		factory<GetKeyDates> { KeyDatesUseCaseFactory(this, it) }
	}

	private object KeyDatesUseCaseFactory : (Scope, ParametersHolder) -> GetKeyDates {
		override fun invoke(scope: Scope, parameters: ParametersHolder): GetKeyDates {
			return GetKeyDates(scope.get())
		}
	}
}
