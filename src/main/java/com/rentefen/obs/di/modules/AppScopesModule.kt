package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.general.AppScopeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppScopesModule {
    /**
     * Both scopes are singletons told apart only by AppScopeType, so injection must request the
     * matching named qualifier.
     */
    val appModule = module {
        // Coroutine scope for work tied to the main thread
        single(named(AppScopeType.MAIN)) { CoroutineScope(Dispatchers.Main) }

        // Coroutine scope for background work
        single(named(AppScopeType.BACKGROUND)) { CoroutineScope(Dispatchers.IO) }

        single { ProcessLifecycleOwner.get().lifecycle }
    }
}
