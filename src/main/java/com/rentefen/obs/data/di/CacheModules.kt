/*
 * Koin module that binds one shared TimestampCache instance wherever a ScreenVisitTracker is
 * injected.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.ui.ScreenVisitTracker
import com.rentefen.obs.data.cache.TimestampCache
import org.koin.dsl.module

object CacheModules {
    val cacheModule = module {
        single<ScreenVisitTracker> {
            TimestampCache()
        }
    }
}
