/*
 * Registers a locale repository and five multilanguage use cases with Koin. The repository is a
 * single, so all use cases resolved from one container share the same
 * TestMultiLanguageContentRepository. Each use case is a factory: every injection creates a new
 * instance, and its one dependency is resolved by the constructor parameter's type. configure only
 * takes effect as a Module extension, called with this object in scope.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.GetSelectedLocale
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.multilanguage.ObserveContentAvailability
import com.rentefen.obs.data.multilanguage.TestMultiLanguageContentRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MultilanguageUseCaseModuleDefinition {

	fun Module.configure() {
		// As a single, the repository and any state it holds last as long as the Koin container,
		// and it is created on first request.
		single<LocaleRepository> { MultilanguageRepositoryFactory(this, it) }
		// factory means two callers asking for GetLocalizedText receive two distinct instances;
		// injection parameters are ignored by every factory here.
		factory<GetLocalizedText> { GetLocalizedTextFactory(this, it) }
		factory<ObserveContentAvailability> { ObserveContentAvailabilityFactory(this, it) }
		factory<LoadLocaleContent> { LoadLocaleContentFactory(this, it) }
		factory<IsContentAvailable> { IsContentAvailableFactory(this, it) }
		factory<GetSelectedLocale> { GetSelectedLocaleFactory(this, it) }
	}

	private object MultilanguageRepositoryFactory : (Scope, ParametersHolder) -> LocaleRepository {
	    override fun invoke(scope: Scope, parameters: ParametersHolder): LocaleRepository {
	        // Takes no container dependencies, so both scope and parameters go unused.
	        return TestMultiLanguageContentRepository()
	    }
	}

	private object GetLocalizedTextFactory : (Scope, ParametersHolder) -> GetLocalizedText {
		override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalizedText {
			// A trailing comma after a lone argument is legal Kotlin and adds no parameter.
			return GetLocalizedText(
				scope.get(),
			)
		}
	}

	private object ObserveContentAvailabilityFactory : (Scope, ParametersHolder) -> ObserveContentAvailability {
		override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveContentAvailability {
			return ObserveContentAvailability(
				scope.get(),
			)
		}
	}

	private object LoadLocaleContentFactory : (Scope, ParametersHolder) -> LoadLocaleContent {
		override fun invoke(scope: Scope, parameters: ParametersHolder): LoadLocaleContent {
			return LoadLocaleContent(
				scope.get(),
			)
		}
	}

	private object IsContentAvailableFactory : (Scope, ParametersHolder) -> IsContentAvailable {
		override fun invoke(scope: Scope, parameters: ParametersHolder): IsContentAvailable {
			return IsContentAvailable(
				scope.get()
			)
		}
	}

	private object GetSelectedLocaleFactory : (Scope, ParametersHolder) -> GetSelectedLocale {
		override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedLocale {
			return GetSelectedLocale(
				scope.get(),
			)
		}
	}

}
