/*
 * Keeps one language's text items in memory and turns keys into strings, filling `{name}`
 * placeholders in order. For example, the value "Hi {name}" with ("name","Ann") gives "Hi Ann".
 * loadLocale and saveLocale decide whether to read the ContentCache or fetch from the gateway.
 * Every successful path ends in storeContent, which swaps the in-memory list and marks the locale
 * loaded. setLocale clears that flag when the locale changes, so the next loadLocale reloads
 * instead of returning early.
 */
package com.rentefen.obs.data.multilanguage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import com.rentefen.obs.data.multilanguage.gateway.MultiLanguageContentGateway
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class MultiLanguageContentRepositoryImpl(
    private val gateway: MultiLanguageContentGateway,
    private val offlineStorage: ContentCache,
    private val localeHelper: PreloadLocaleStore,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository(diagnosticsLogger), LocaleRepository {

    private var currentLocale: AppSettingsLocale? = null
    /**
     * Set only by storeContent and cleared only by setLocale on a change; while it is true,
     * loadLocale returns at once.
     */
    private var contentLoaded = false
    /**
     * Only ever posted true, after content has been stored.
     */
    private val loadedLiveData = MutableLiveData<Boolean>()
    /**
     * Guarded by its own monitor because translate may read it while a fetch replaces it on the
     * dispatcher; find means a repeated key resolves to its first occurrence.
     */
    private val contentItems = mutableListOf<MultiLanguageContentItem>()

    // ------------------
    // PUBLIC API METHODS
    // ------------------
    override fun translate(id: String, parameters: List<Pair<String, String>>?): String =
        synchronized(contentItems) { contentItems.find { it.key == id } }
            ?.value
            ?.let { value ->
                parameters?.fold(value) { acc, (key, item) -> acc.replace("{$key}", item) } ?: value
            }
            ?: fallbackTranslate(id, parameters)

    override fun getCurrentLanguage(): String? = offlineStorage.getLanguage()

    override fun observeLocaleLoaded(): LiveData<Boolean> = loadedLiveData

    override fun isLocaleLoaded(): Boolean = contentLoaded

    /**
     * Fetches only when the cached content is stale or was saved for another language; otherwise
     * it succeeds without touching memory or cache.
     */
    override suspend fun saveLocale(locale: AppSettingsLocale): Result<Unit> =
        if (offlineStorage.isStale(ContentType.MULTILANGUAGE_CONTENT) ||
            offlineStorage.getLanguage() != locale.locale
        ) fetchContentFromGateway(locale.locale)
        else Result.Success(Unit)

    override suspend fun loadLocale(locale: AppSettingsLocale): Result<Unit> {
        // A locale already in memory is kept until setLocale reports a change.
        if (isLocaleLoaded()) return Result.Success(Unit)
        val language = locale.locale

        // With nothing cached there is nothing to refresh, so it fetches directly.
        return if (!offlineStorage.isCached(ContentType.MULTILANGUAGE_CONTENT)) fetchContentFromGateway(language)
        else {
            // Refreshes the cache if it is stale or holds another language; this Result is
            // discarded, and reading continues from the cache either way.
            saveLocale(locale)

            val newContent = offlineStorage.getMultiLanguageContent(language)
            newContent?.run {
                storeContent(this)
                // Non-local return out of loadLocale; the elvis branch runs only when the cache
                // has no content for this language.
                return Result.Success(Unit)
            } ?: Result.Error(DomainError.UnknownData())
        }
    }

    override fun getLocale(): AppSettingsLocale? = currentLocale

    override fun setLocale(locale: AppSettingsLocale?) {
        // Compares against the argument before null is mapped to UNDEFINED.
        val changed = getLocale() != locale
        val newLocale = locale ?: AppSettingsLocale.UNDEFINED
        currentLocale = newLocale
        localeHelper.locale = newLocale

        // Forces the next loadLocale to load again rather than return early.
        if (changed) contentLoaded = false
    }

    // -------------
    // CUSTOM LOGIC
    // -------------

    private fun fallbackTranslate(id: String, parameters: List<Pair<String, String>>?) = ""

    /**
     * Memory is updated before the cache, so if a cache write throws, an error Result is returned
     * even though translate already sees the new items.
     */
    private suspend fun fetchContentFromGateway(language: String): Result<Unit> = withContext(dispatcher) {
        try {
            val content = gateway.loadContent(language)
            storeContent(content)
            offlineStorage.saveMultiLanguageContent(content, language)
            offlineStorage.setLanguage(language)
            Result.Success(Unit)
        } catch (exception: Exception) {
            Timber.d("Repository error while getting data: ${exception.message}")
            when {
                // Cancellation and missing-network failures go unreported;
                // java.util.concurrent.CancellationException is the type coroutine cancellation
                // uses on the JVM, and here it becomes an error Result rather than being rethrown.
                exception !is CancellationException && exception !is UnknownHostException -> {
                    when (exception) {
                        is HttpException -> reportHttpError(exception)
                        else -> diagnosticsLogger.logException(exception)
                    }
                }
                else -> Unit
            }
            Result.Error(mapException(exception))
        }
    }

    private fun storeContent(content: List<MultiLanguageContentItem>) {
        // Clearing and adding under one lock means translate never sees a half-filled list.
        synchronized(contentItems) {
            contentItems.clear()
            contentItems += content
        }

        contentLoaded = true
        // postValue rather than setValue, since a fetch calls this on the dispatcher thread.
        loadedLiveData.postValue(true)
    }
}
