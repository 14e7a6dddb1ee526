package com.rentefen.obs

import androidx.lifecycle.SavedStateHandle
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.test.check.checkModules
import org.koin.test.mock.MockProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The Koin graph that OVPApplication starts: Koin's own check creates every definition of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
class AppGraphTest {

    @get:Rule
    val running = RunningApp()

    @Test
    fun everyDefinitionOfTheAppGraphResolves() {
        // The sources of the screens' scopes are the screens themselves, created as the app creates them.
        MockProvider.register { type -> type.java.getDeclaredConstructor().newInstance() }
        GlobalContext.get().checkModules {
            defaultValue<SavedStateHandle>(SavedStateHandle())
            // The services' modules ask for a Retrofit with their base URL and converters.
            create<Retrofit> { parametersOf("https://127.0.0.1:8443/", listOf<Converter.Factory>()) }
        }
    }
}
