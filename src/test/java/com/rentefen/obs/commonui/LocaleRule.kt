package com.rentefen.obs.commonui

import android.os.Looper
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.di.usecase.multiLanguageModule
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.multilanguage.MultiLanguageContentRepositoryImpl
import com.rentefen.obs.data.multilanguage.gateway.MultiLanguageContentGateway
import com.rentefen.obs.data.multilanguage.model.MultiLanguageContentGroup
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale

/**
 * Test helper: Koin runs with the app's multilanguage use cases over the app's locale repository,
 * whose content service serves [texts] (id to text) for whichever language is loaded.
 */
class LocaleRule(val texts: MutableMap<String, String> = mutableMapOf()) : ExternalResource() {

    private val service = fake<MultiLanguageContentGateway> { _, _ -> texts.map { MultiLanguageContentItem(it.key, it.value) } }
    private val cache = fake<ContentCache> { name, _ -> if (name == "isCached") false else Unit }
    private val repository = MultiLanguageContentRepositoryImpl(
        service.instance, cache.instance, fake<PreloadLocaleStore> { _, _ -> Unit }.instance,
        fake<DiagnosticsLogger> { _, _ -> Unit }.instance, Dispatchers.Unconfined
    )

    /** Loads [language] from the content service, as the app's start does, and tells the views. */
    fun load(language: String) {
        repository.setLocale(AppSettingsLocale(language, language))
        runBlocking { repository.loadLocale(AppSettingsLocale(language, language)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    override fun before() {
        startKoin {
            modules(multiLanguageModule, module {
                single<LocaleRepository> { repository }
                // Views that sort by name (the country list preview) take the app's sort helper.
                single { MultiLanguageSortHelper(Locale.ENGLISH) }
            })
        }
        load("en-GB")
    }

    override fun after() {
        stopKoin()
    }
}

/** The app's own en-GB copy (its asset, read as the app's content gateway reads it), for screens saved as they show. */
fun englishCopy(): MutableMap<String, String> =
    Moshi.Builder().build()
        .adapter<List<MultiLanguageContentGroup>>(Types.newParameterizedType(List::class.java, MultiLanguageContentGroup::class.java))
        .fromJson(File("src/main/assets/languages/en-GB-grouped.json").readText())!!
        .flatMap { it.toContentItems() }
        .associateTo(mutableMapOf()) { it.key to it.value }
