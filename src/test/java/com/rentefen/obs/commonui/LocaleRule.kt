package com.rentefen.obs.commonui

import androidx.lifecycle.MutableLiveData
import com.rentefen.obs.core.di.usecase.multiLanguageModule
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.repository.LocaleRepository
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Test helper: Koin runs with the app's multilanguage use cases over a locale repository that
 * knows [texts]. An id it doesn't know reads as the id itself; each replacement is appended as
 * " key=value". [loaded] is the content availability the views observe.
 */
class LocaleRule(val texts: MutableMap<String, String> = mutableMapOf()) : ExternalResource() {
    val loaded = MutableLiveData(true)

    @Suppress("UNCHECKED_CAST")
    private val repository = fake<LocaleRepository> { name, args ->
        when (name) {
            "translate" -> (texts[args[0]] ?: args[0] as String) +
                (args[1] as List<Pair<String, String>>?).orEmpty().joinToString("") { " ${it.first}=${it.second}" }
            "observeLocaleLoaded" -> loaded
            else -> error("unexpected call $name")
        }
    }.instance

    override fun before() {
        startKoin { modules(multiLanguageModule, module { single { repository } }) }
    }

    override fun after() {
        stopKoin()
    }
}
