package com.rentefen.obs

import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Koin graph that OVPApplication starts: Koin's own check creates every definition of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
class AppGraphTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionOfTheAppGraphResolves() {
        GlobalContext.get().checkModules {
            defaultValue<SavedStateHandle>(SavedStateHandle())
        }
    }
}
