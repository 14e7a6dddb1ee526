/*
 * Binds MultiLanguageContentGateway to one shared MultiLanguageContentGatewayImpl per Koin
 * container. It is built from the Android context and two more dependencies that Koin resolves by
 * type.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.multilanguage.gateway.MultiLanguageContentGateway
import com.rentefen.obs.data.multilanguage.gateway.MultiLanguageContentGatewayImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MultilanguageGatewayModuleDefinition {

	fun Module.configure() {
		single<MultiLanguageContentGateway> { MultilanguageGatewayFactory(this, it) }
	}

	private object MultilanguageGatewayFactory : (Scope, ParametersHolder) -> MultiLanguageContentGateway {
		override fun invoke(scope: Scope, parameters: ParametersHolder): MultiLanguageContentGateway {
			// androidContext() throws if Koin was started without an Android context. Each get()
			// takes its type from the constructor parameter in that position.
			return MultiLanguageContentGatewayImpl(
				scope.androidContext(),
				scope.get(),
				scope.get()
			)
		}
	}
}
