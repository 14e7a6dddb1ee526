package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.general.AppScopeType
import kotlinx.coroutines.c1
import kotlinx.coroutines.n0
import androidx.lifecycle.g0
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Both scopes are singletons told apart only by AppScopeType, so injection must request the
 * matching named qualifier.
 */
val appModule = module {
    // Coroutine scope for work tied to the main thread
    single(named(AppScopeType.MAIN)) { n0.a(c1.c()) }

    // Coroutine scope for background work
    single(named(AppScopeType.BACKGROUND)) { n0.a(c1.b()) }

    single { g0.h().lifecycle }
}
