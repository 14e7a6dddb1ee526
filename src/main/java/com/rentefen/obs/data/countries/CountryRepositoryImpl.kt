package com.rentefen.obs.data.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.nextOffset
import com.rentefen.obs.data.gateway.model.response.jsonapi.lastPageLoaded
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * The implementation of the [CountryRepository].
 * See the interface for method descriptions.
 */
class CountryRepositoryImpl(
    private val gateway: GamesService,
    private val offlineStorageGateway: ContentCache,
    private val coreModelCache: DataCache,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), CountryRepository {

    private var countries: List<Country>? = null
    private var pageResponse: PageResponse<List<Country>>? = null

    private val countriesByFilter = HashMap<Int, List<Country>>()
    private val countriesLiveDataByFilter = HashMap<Int, MutableLiveData<List<Country>>>()
    private val countriesLiveData = MutableLiveData<List<Country>>()
    /**
     * Conflated, so a collector that starts after a load still receives the latest true.
     */
    private val countriesLoaded = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Observers of observeCountries see an empty list right away rather than no value.
     */
    init {
        clearCountries()
        clearCountryFilters()
    }
    /**
     * Get a country by id from cached data. Returns null if data is not cached (yet).
     */
    override fun getCountryById(id: String): Country? = countries?.find { it.id == CountryId(id) }

    /**
     * Get a live data object where the country with the provided id will be emitted in.
     */
    override fun observeCountry(id: String): LiveData<Country> {
        // buildFilter yields an equal filter for the same id each time, so this observer shares
        // the live data key that loadCountryById later posts to.
        val filter = buildFilter(id)
        val countriesLiveData = getLiveDataForFilter(filter)
        // Only the first element is emitted, so the list posted for a single-id filter must not be
        // empty; map would throw on an empty list.
        return countriesLiveData.map { it[0] }
    }

    /**
     * Fetch a detailed country and notify any subscriber
     */
    override fun loadCountryById(id: String): LiveData<Result<Country>> = liveData(dispatcher) {
        emit(Result.Loading())
        val result: Result<Country> = try {
            val country = gateway.getCountry(id)
            val filter = buildFilter(id)
            appendCountries(filter, listOf(country))
            Result.Success(country)
        } catch (e: Exception) {
            // With no Timber tree planted, the log call is skipped; the null throwable logs only
            // the message.
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
            }
            // Cancellations and lookup failures from having no network are expected, so they skip
            // diagnostics but still become a Result.Error.
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
        emit(result)
    }

    /**
     * Fetch the statistics of the countries in the [filter] and copy them onto the cached countries
     */
    override fun refreshCountriesStatistics(filter: CountryFilter): LiveData<Result<List<Country>>> = liveData(dispatcher) {
        emit(Result.Loading())
        val result: Result<List<Country>> = try {
            val statistics = gateway.getCountryStatistics(filter.countryIds, 0, filter.maxCount ?: DEFAULT_COUNT).items
            // Statistics are copied onto the in-memory country objects. A country in the filter but
            // absent from the response gets null medalCount and ranking. Nothing is copied if all
            // countries were never loaded.
            val filterIds = filter.countryIds
            countries?.forEach { country ->
                if (!filterIds.isNullOrEmpty() && country.id !in filterIds) return@forEach
                val countryStatistics = statistics.find { it.id == country.id }
                country.medalCount = countryStatistics?.medalCount
                country.ranking = countryStatistics?.ranking
            }
            appendCountries(filter, statistics)
            Result.Success(statistics)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
            }
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
        emit(result)
    }

    override suspend fun loadCountries(filter: CountryFilter): Result<List<Country>> {
        // Filtered lists are cached by the filter's hashCode, so equal filters return the stored
        // list without a network call until clearCountries empties the map. Different filters with
        // the same hashCode share one entry.
        val countries = synchronized(countriesByFilter) { countriesByFilter[filter.hashCode()] }
        return when {
            countries != null -> Result.Success(countries)
            else -> withContext(dispatcher) {
                try {
                    val maxCount = filter.maxCount ?: DEFAULT_COUNT
                    val countriesList = gateway.getCountries(filter, 0, maxCount)
                    appendCountries(filter, countriesList)
                    Result.Success(countriesList)
                } catch (e: Exception) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
                    }
                    if (e !is CancellationException && e !is UnknownHostException) {
                        if (e is HttpException) {
                            reportHttpError(e)
                        } else {
                            diagnosticsLogger.logException(e)
                        }
                    }
                    Result.Error(mapException(e))
                }
            }
        }
    }

    /**
     * Set the list of countries (total or filtered by a filter) in the repository and notify the live data subscribers.
     */
    private fun appendCountries(filter: CountryFilter, countriesList: List<Country>) {
        // Each call starts a fresh list for this filter, so the entry and its live data hold only
        // the latest countriesList and earlier results for the filter are dropped.
        val existingCountries = createCountryListForFilter(filter)
        existingCountries.addAll(countriesList)
        getLiveDataForFilter(filter).postValue(existingCountries)
    }

    override fun getCountries() = countries

    /**
     * Create a new list for a given [filter]. Lists will be keyed by the filter's hashCode
     */
    private fun createCountryListForFilter(filter: CountryFilter): ArrayList<Country> {
        val existingCountries = ArrayList<Country>()
        synchronized(countriesByFilter) { countriesByFilter[filter.hashCode()] = existingCountries }
        return existingCountries

    }

    /**
     * Fetch the countries from API when the offline data has expired, else return the countries in memory.
     */
    override suspend fun updateCountriesIfExpired(): Result<List<Country>> {
        if (offlineStorageGateway.isStale(ContentType.COUNTRIES)) {
            return fetchCountries()
        }
        // When the data has not expired, this returns only what is in memory and is an error if
        // the full list was never stored.
        return countries?.let { Result.Success(it) } ?: Result.Error(DomainError.UnknownData())
    }

    /**
     * Get the full list - cached - of countries. If this has not been loaded yet it will ask the [fetchCountries] API
     */
    override suspend fun loadAllCountries(): Result<List<Country>> {
        // If countries are in memory already, return the result
        countries?.let {
            return Result.Success(it)
        }

        return when {
            // If data isn't available in cache, get from API
            !offlineStorageGateway.isCached(ContentType.COUNTRIES) -> fetchCountries()
            // Else: use data from cache
            else -> {
                // The refresh result is ignored. On expiry a successful fetch saves fresh data to
                // offline storage before it is read below; a failed fetch falls through to
                // whatever is already stored.
                updateCountriesIfExpired()
                offlineStorageGateway.getCountries()?.let {
                    storeCountries(it)
                    Result.Success(it)
                } ?: Result.Error(DomainError.UnknownData())
            }
        }
    }

    private fun buildFilter(id: String) = CountryFilter(countryIds = listOf(CountryId(id)))

    private fun getLiveDataForFilter(filter: CountryFilter): MutableLiveData<List<Country>> {
        val key = filter.hashCode()
        synchronized(countriesLiveDataByFilter) {
            var countriesLiveData = countriesLiveDataByFilter[key]
            if (countriesLiveData == null) {
                countriesLiveData = MutableLiveData()
                countriesLiveDataByFilter[key] = countriesLiveData
            }
            return countriesLiveData
        }
    }

    /**
     * Set the list of all countries in the repository and notify subscribers though the [countriesLoaded] channel that the load is done
     */
    private fun storeCountries(countries: List<Country>) {
        // Memory is updated before the channel emits, so a collector reacting to true can read
        // getCountries.
        this.countries = countries
        coreModelCache.saveCountries(countries)
        countriesLoaded.tryEmit(true)
    }

    /**
     * Get a flow for when countries are loaded
     */
    override fun observeLoadingState(): Flow<Boolean> = countriesLoaded

    /**
     * Loads a full list of all countries from API in memory and offlineStorage
     */
    override suspend fun fetchCountries(): Result<List<Country>> = withContext(dispatcher) {
        try {
            val countries = gateway.getAllCountries()
            storeCountries(countries)
            offlineStorageGateway.saveCountries(countries)
            // This is the list storeCountries just set, so the fallback to an empty list does not
            // apply here.
            Result.Success(this@CountryRepositoryImpl.countries ?: emptyList())
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
            }
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
    }

    /**
     * Observe the countries loaded by the search
     */
    override fun observeCountries(): LiveData<List<Country>> = countriesLiveData

    /**
     * Load the next page of searched countries
     */
    override fun getNextSearchedCountriesPage(filter: SearchFilter): LiveData<Result<List<Country>>> = liveData(dispatcher) {
        // A null pageResponse means no page has loaded yet, so the offset starts at 0. Once the
        // last page is loaded, an empty success is emitted with no Loading state.
        val lastPage = pageResponse
        lastPage?.let {
            if (it.lastPageLoaded()) {
                emit(Result.Success(emptyList()))
                return@liveData
            }
        }
        emit(Result.Loading())
        val pageResult: Result<List<Country>> = try {
            val offset = lastPage.nextOffset
            val result = gateway.getSearchCountries(filter, offset)
            val resultList = countriesLiveData.value?.toMutableList() ?: emptyList<Country>().toMutableList()

            resultList.addAll(result.items)
            countriesLiveData.postValue(resultList)

            // Paging state advances only on success, so a failed page is retried at the same
            // offset.
            pageResponse = result
            Result.Success(result.items)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
            }
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
        emit(pageResult)
    }

    /**
     * Clear the lists of countries kept per filter
     */
    override fun clearCountries() = synchronized(countriesByFilter) { countriesByFilter.clear() }

    /**
     * Clear the searched countries and the paging state
     */
    override fun clearCountryFilters() {
        // setValue must run on the main thread, which also makes constructing this repository a
        // main-thread call through init.
        countriesLiveData.value = listOf()
        pageResponse = null
    }
}

/**
 * Used when a filter has no maxCount. Requests always start at offset 0, so this caps a single
 * page at 300 countries.
 */
private const val DEFAULT_COUNT = 300
