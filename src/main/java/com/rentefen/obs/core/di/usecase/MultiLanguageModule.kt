/*
 * Registers the multi-language use cases with Koin so that each injection builds a fresh instance.
 * Five of them take only the LocaleRepository, and the locale-update use case also takes the
 * app-config and sync repositories.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.multilanguage.GetSelectedLocale
import com.rentefen.obs.core.usecase.multilanguage.IsContentAvailable
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.multilanguage.ObserveContentAvailability
import com.rentefen.obs.core.usecase.multilanguage.UpdateSelectedLocale
import org.koin.core.module.Module
import org.koin.dsl.module

object LanguageUseCaseModule {
    /**
     * Points at the top-level module below rather than building a new one, so both names refer to
     * one Module.
     */
    val module: Module = multiLanguageModule
}

val multiLanguageModule = module {
  factory<GetLocalizedText> {
    GetLocalizedText(get<LocaleRepository>())
  }

  factory<ObserveContentAvailability> {
    ObserveContentAvailability(get<LocaleRepository>())
  }

  factory<LoadLocaleContent> {
    LoadLocaleContent(get<LocaleRepository>())
  }

  factory<IsContentAvailable> {
    IsContentAvailable(get<LocaleRepository>())
  }

  factory<GetSelectedLocale> {
    GetSelectedLocale(get<LocaleRepository>())
  }

  // Each get<T>() is resolved by type when the factory runs, so all three repositories must be
  // declared in a loaded module.
  factory<UpdateSelectedLocale> {
    UpdateSelectedLocale(
      get<AppConfigRepository>(),
      get<LocaleRepository>(),
      get<SyncRepository>()
    )
  }
}
