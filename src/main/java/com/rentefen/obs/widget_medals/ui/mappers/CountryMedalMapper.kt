/*
 * Turns country, medal-count, medal and sport models into view-data rows for the medals widget
 * lists. No state is kept between calls. Where counts are copied into MedalCountViewData, missing
 * values become zero, and flag or icon images go through the given ImageUrlTransformer. Callers
 * supply favorite status as a lambda keyed by id. The list builders sort first, then map each
 * entry, then add MedalsHeaderViewData rows with insertOrAppend at index 0 or through buildList to
 * form sections.
 */
package com.rentefen.obs.widget_medals.ui.mappers

import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.CountryMedalsSortOrder
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.util.insertOrAppend
import com.rentefen.obs.widget_medals.MedalsColors
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.CountryRankingViewData
import com.rentefen.obs.widget_medals.model.MedalCountViewData
import com.rentefen.obs.widget_medals.model.MedalDisplayType
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData
import com.rentefen.obs.widget_medals.model.OverviewSportMedalViewData
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.model.SportMedalsViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalDetailsViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalItemViewData
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalViewMode
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalWinner

/**
 * Holds only pure functions. createFeaturedCountries and createSortedCountryItems build their rows
 * with createCountryItem, createCountryItems uses createMedalCountItem, and groupMedalsByEvent
 * uses createMedalItem.
 */
object CountryMedalMapper {

    /**
     * isFeatured compares country.code with featuredCountryCode. A caller that omits that
     * argument, such as createFeaturedCountries, gets whatever the default comparison yields.
     * countryPosition is passed through unchanged, so null means no rank is shown.
     */
    fun createCountryItem(
        country: Country,
        isFavoriteCountry: Boolean,
        featuredCountryCode: String = "",
        countryPosition: Int?,
        type: MedalDisplayType,
        imageUrlTransformer: ImageUrlTransformer
    ) = CountryMedalViewData(
        medalCount = MedalCountViewData(
            total = country.medalCount?.total ?: 0,
            gold = country.medalCount?.gold ?: 0,
            silver = country.medalCount?.silver ?: 0,
            bronze = country.medalCount?.bronze ?: 0
        ),
        countryCode = country.code,
        countryId = country.id,
        countryFlagUrl = imageUrlTransformer.transformUrl(country.thumbnail, ImageSize.TINY),
        isFavoriteCountry = isFavoriteCountry,
        isFeatured = country.code == featuredCountryCode,
        countryPosition = countryPosition,
        type = type,

    )

    /**
     * When the MedalCount has no country, code, id and the thumbnail passed to the transformer are
     * all null. A missing totalRank becomes position 0 instead of null, and the type is always
     * FLAG.
     */
    fun createMedalCountItem(
        count: MedalCount,
        isFavoriteCountry: Boolean,
        imageUrlTransformer: ImageUrlTransformer
    ) = CountryMedalViewData(
        medalCount = MedalCountViewData(
            total = count.total ?: 0,
            gold = count.gold ?: 0,
            silver = count.silver ?: 0,
            bronze = count.bronze ?: 0
        ),
        countryCode = count.country?.code,
        countryId = count.country?.id,
        countryFlagUrl = imageUrlTransformer.transformUrl(count.country?.thumbnail, ImageSize.TINY),
        isFavoriteCountry = isFavoriteCountry,
        countryPosition = count.totalRank ?: 0,
        type = MedalDisplayType.FLAG
    )

    /**
     * Chooses who the medal is credited to. With no athlete, or an athlete type other than
     * INDIVIDUAL or TEAM, it stays COUNTRY with the athlete's name or blank. INDIVIDUAL gives
     * ATHLETE with one winner. A TEAM with exactly two children gives ATHLETES, with child 0 as
     * the first winner and child 1 as the second. A TEAM of three stays COUNTRY and shows the
     * team's fullName.
     */
    fun createMedalItem(medal: Medal): MedalItemViewData {
        // First schedule item that has a replay video
        val video = medal.eventUnit?.scheduleItems?.firstOrNull { it.scheduleSession?.ferVOD != null }

        // Country medal unless the athlete data says otherwise
        var firstWinner: MedalWinner = MedalWinner.CountryMedalWinner(
            medal.country?.id,
            medal.athlete?.fullName ?: ""
        )
        var viewMode = MedalViewMode.COUNTRY
        // Only the two-member TEAM branch can yield a non-null second winner. The INDIVIDUAL
        // branch sets its state through the outer vars and returns null.
        val secondWinner: MedalWinner.AthleteMedalWinner? = medal.athlete?.let { athlete ->
            when (athlete.participantType) {
                ParticipantType.INDIVIDUAL -> {
                    // Single athlete medal
                    firstWinner = MedalWinner.AthleteMedalWinner(
                        athlete.individualId,
                        athlete.fullName ?: ""
                    )
                    viewMode = MedalViewMode.ATHLETE
                    null
                }
                // If child 0 is null, firstWinner keeps the country winner while viewMode still
                // becomes ATHLETES.
                ParticipantType.TEAM -> if ((athlete.children?.size ?: 0) == 2) {
                    // Team medal with two members
                    athlete.children?.firstOrNull()?.let { teamMember ->
                        firstWinner = MedalWinner.AthleteMedalWinner(
                            teamMember.individualId,
                            teamMember.fullName ?: ""
                        )
                    }
                    val secondTeamMember = athlete.children?.getOrNull(1)?.let { teamMember ->
                        MedalWinner.AthleteMedalWinner(
                            teamMember.individualId,
                            teamMember.fullName ?: ""
                        )
                    }
                    viewMode = MedalViewMode.ATHLETES
                    secondTeamMember
                } else null
                else -> null
            }
        }
        // Both ids are null when no schedule item has a ferVOD session. Both come from the same
        // schedule item, so they belong together.
        val sessionId = video?.scheduleSession?.id
        val videoId = video?.scheduleSession?.ferVOD?.id

        return MedalItemViewData(
            viewMode = viewMode,
            firstWinner = firstWinner,
            secondWinner = secondWinner,
            videoSessionId = sessionId,
            vodId = videoId,
            eventUnitId = medal.eventUnit?.id,
            medalType = medal.medalType,


        )
    }

    /**
     * Returns a one-element list of type RANKING. No flag URL, id or favorite state is set here.
     */
    fun createRankingItems(country: Country) = listOf(
        CountryMedalViewData(
            medalCount = MedalCountViewData(
                total = country.medalCount?.total ?: 0,
                gold = country.medalCount?.gold ?: 0,
                silver = country.medalCount?.silver ?: 0,
                bronze = country.medalCount?.bronze ?: 0
            ),
            countryCode = country.code,
            ranking = country.ranking,
            type = MedalDisplayType.RANKING,

        )
    )

    /**
     * Unlike the other builders, medalCount is passed on as is, nulls included, and the thumbnail
     * url is used raw without the ImageUrlTransformer.
     */
    fun createCountryInfo(country: Country): CountryRankingViewData {
        return CountryRankingViewData(
            countryCode = country.code,
            countryId = country.id,
            medalCount = country.medalCount,
            ranking = country.ranking,
            thumbnailUrl = country.thumbnail?.url
        )
    }

    /**
     * Sorting before groupBy keeps the map keys in alphabetical event-name order, because groupBy
     * keeps insertion order and null names sort first. For example, medals for "Relay", "Final",
     * "Relay" give the groups Final then Relay. Each group filters the original list again by
     * name. A null event name forms a group titled with an empty string. Medals inside a group are
     * ordered by the natural order of medalType.
     */
    fun groupMedalsByEvent(medals: List<Medal>): List<MedalDetailsViewData> {
        return medals
            .sortedBy { it.event?.name }
            .groupBy { it.event?.name }
            .keys.map { event ->
                MedalDetailsViewData(
                    sportName = event ?: "",
                    medals = medals.filter { it.event?.name == event }
                        .map { createMedalItem(it) }.sortedBy { it.medalType }
                )
            }
    }

    /**
     * Sorts by localized sport name. An empty input returns straight away through the non-local
     * return in ifEmpty, so no header is added. Otherwise a title-less header is put at index 0.
     */
    fun createSportMedalItems(
        medalCounts: List<MedalCount>,
        multiLanguageSortHelper: MultiLanguageSortHelper
    ): List<IndexedItem> = medalCounts
        .sortedWith(multiLanguageSortHelper.comparatorFor { it.sport?.name })
        .map {
            SportMedalsViewData(
                it.sport?.name, it, it.sport?.id
            )
        }
        .ifEmpty { return emptyList() }
        .insertOrAppend(
            element = MedalsHeaderViewData(
                showTitle = false, showTotalLabel = false
            ),
            index = 0
        )

    /**
     * Sorts by totalRank, where null ranks come first, and then by country code. The header is
     * inserted even when medalCounts is empty. A missing country id counts as not favorite, and a
     * missing rank shows position 0.
     */
    fun createFavoriteMedalItems(
        medalCounts: List<MedalCount>,
        getFavoriteStatus: (CountryId) -> Boolean,
        imageHelper: ImageUrlTransformer
    ): List<IndexedItem> = medalCounts
        .sortedWith(compareBy<MedalCount> { it.totalRank }.thenBy { it.country?.code })
        .map {
            val country = it.country
            val countryName = country?.name
            CountryMedalViewData(
                medalCount = MedalCountViewData(
                    total = it.total ?: 0,
                    gold = it.gold ?: 0,
                    silver = it.silver ?: 0,
                    bronze = it.bronze ?: 0
                ),
                countryName = countryName,
                countryId = country?.id,
                countryCode = country?.code,
                countryFlagUrl = imageHelper.transformUrl(country?.thumbnail, ImageSize.TINY),
                isFavoriteCountry = country?.id?.let { countryId -> getFavoriteStatus(countryId) }
                    ?: false,
                countryPosition = it.totalRank ?: 0,
                showTotalMedals = false,
                isSeparatorVisible = false,
                type = MedalDisplayType.FLAG
            )
        }
        .insertOrAppend(
            element = MedalsHeaderViewData(
                showTitle = false, showTotalLabel = false
            ),
            index = 0
        )

    /**
     * Builds the featured strip. It takes the top-ranked medal-winning countries and appends all
     * favorites, each part sorted by total rank and then code. The number of top countries shrinks
     * as favorites grow, so the strip stays near five rows for up to three favorites.
     */
    fun createFeaturedCountries(
        countries: List<Country>,
        favoriteCountries: List<Country>,
        getFavoriteStatus: (CountryId) -> Boolean,
        imageHelper: ImageUrlTransformer
    ): List<CountryMedalViewData> {
        // Sort by total rank, then by country code
        val comparator = compareBy<Country> { it.ranking?.totalRank }
            .thenBy { it.code }

        // Countries with a null medalCount, or with hasMedals false, are dropped from the ranked
        // part. Favorites are added later without this filter.
        val filteredCountries = countries
            .filter { it.medalCount?.hasMedals() ?: false }
            .sortedWith(comparator)  // Apply sorting to filtered list

        // Calculate remaining slots and take that many sorted countries
        val remainingSlots = when (favoriteCountries.size) {
            // Examples: 3 favorites give 2 ranked plus 3 = 5 rows, and 1 favorite gives 4 + 1 = 5.
            // Zero favorites, or four or more, fall to 4 ranked rows.
            3 -> 2
            2 -> 3
            else -> 4
        }

        val combinedCountries =
            filteredCountries
                .take(remainingSlots) + favoriteCountries.sortedWith(comparator)

        return combinedCountries.mapIndexed { index, country ->
            createCountryItem(
                country = country,
                isFavoriteCountry = getFavoriteStatus(country.id),
                countryPosition = if (country.medalCount?.hasMedals() == true) {
                    // The fallback index + 1 is the position in the combined list, so a medal
                    // winner at index 2 with no totalRank shows 3. Countries without medals get a
                    // null position.
                    country.ranking?.totalRank ?: (index + 1)
                } else null,
                type = MedalDisplayType.FLAG,
                imageUrlTransformer = imageHelper
            )
        }.let {
            it.takeUnless {
                // Returns an empty list when there are no rows, or when every row is a favorite or
                // featured country and every row has zero total medals. In that case the strip
                // would hold only medal-less favorites.
                it.isEmpty() || (it.all { it.isFavoriteCountry|| it.isFeatured} && it.all { it.medalCount?.total == 0 })
            }

        } ?: emptyList()
    }

    /**
     * Sorts countries, assigns positions, and keeps rows with at least one medal or marked
     * favorite. It then builds a "your countries" section, present only when a favorite or
     * featured row exists, followed by an "all countries" section. An empty result after filtering
     * gives an empty list with no headers.
     */
    fun createSortedCountryItems(
        countries: List<Country>,
        sortOrder: CountryMedalsSortOrder,
        featuredCountryCode:String,
        getFavoriteStatus: (CountryId) -> Boolean,
        imageHelper: ImageUrlTransformer
    ): List<IndexedItem> {
        // Ties on gold or total rank fall back to the country code, which keeps the order stable.
        // NAME sorts by name only.
        val comparator = when (sortOrder) {
            // Null ranks sort before ranked countries in both rank orders.
            CountryMedalsSortOrder.GOLD -> compareBy<Country> { it.ranking?.goldRank }
                .thenBy { it.code }
            CountryMedalsSortOrder.TOTAL -> compareBy<Country> { it.ranking?.totalRank }
                .thenBy { it.code }
            CountryMedalsSortOrder.NAME -> compareBy<Country> { it.name }
        }

        // A position is given only when medalCount has a totalRank and a total above zero. GOLD
        // and TOTAL fall back to index + 1 when the ranking value is missing. For example, under
        // GOLD, a country at index 3 with no goldRank but totalRank 5 and total 2 shows 4. NAME
        // never shows a position.
        return countries.sortedWith(comparator).mapIndexed { index, country ->
            val position = country.medalCount.takeIf { medalCount ->
                medalCount?.totalRank != null && (medalCount.total
                    ?: 0) > 0
            }?.let {
                when (sortOrder) {
                    CountryMedalsSortOrder.GOLD -> country.ranking?.goldRank ?: (index + 1)
                    CountryMedalsSortOrder.TOTAL -> country.ranking?.totalRank ?: (index + 1)
                    // Positions are hidden when sorted by name, because the rank does not match
                    // list order.
                    CountryMedalsSortOrder.NAME -> null
                }
            }

            createCountryItem(
                country = country,
                featuredCountryCode = featuredCountryCode,
                isFavoriteCountry = getFavoriteStatus(country.id),
                countryPosition = position,
                type = MedalDisplayType.FLAG,
                imageUrlTransformer = imageHelper
            )
        }.filter {
            (it.medalCount?.total ?: 0) > 0 || it.isFavoriteCountry
        }.takeUnless {
            // Stopping here on an empty list keeps the section headers from being shown over
            // nothing.
            it.isEmpty()
        }?.let { sortedMedals ->
            buildList<IndexedItem> {
                // Add favorites and featured section if exists
                val favouriteAndFeaturedMedals =
                    sortedMedals.filter {it.isFavoriteCountry || it.isFeatured  }
                // Favorite and featured rows keep the chosen sort order and get their header at
                // index 0. This section is skipped entirely when it is empty.
                favouriteAndFeaturedMedals
                    .takeIf { it.isNotEmpty() }
                    ?.insertOrAppend(
                        element = MedalsHeaderViewData(
                            titleContentId = "medalstable/yourCountries",
                            backgroundColor = MedalsColors.accentColor
                        ),
                        index = 0
                    )?.let { addAll(it) }

                // Add all countries section
                add(
                    MedalsHeaderViewData(
                        titleContentId = "medalstable/allCountries",
                        backgroundColor = MedalsColors.accentColor
                    )
                )

                // Every kept row is listed here, so favorite and featured countries appear in both
                // sections.
                addAll(sortedMedals)
            }
        } ?: emptyList()
    }


    /**
     * Maps every sport without filtering, then sorts by localized name. The result has an optional
     * "your sports" section followed by an "all sports" section. Unlike the country list, the "all
     * sports" header is added even when sports is empty, and favorite sports appear in both
     * sections.
     */
    fun createSportItems(
        sports: List<Sport>,
        getFavoriteStatus: (SportId) -> Boolean,
        imageHelper: ImageUrlTransformer,
        multiLanguageSortHelper: MultiLanguageSortHelper
    ): List<IndexedItem> = sports.map { sport ->
        OverviewSportMedalViewData(
            sportName = sport.name,
            sportId = sport.id,
            sportIcon = imageHelper.transformUrl(sport.sportIcon, ImageSize.THUMB),
            totalMedals = sport.totalMedalCount,
            isFavorite = getFavoriteStatus(sport.id)
        )
    }.sortedWith(multiLanguageSortHelper.comparatorFor { it.sportName })
        .let { sports ->
            buildList<IndexedItem> {
                // Add favorites section if exists
                sports.filter { it.isFavorite }
                    .takeIf { it.isNotEmpty() }
                    ?.insertOrAppend(
                        element = MedalsHeaderViewData(
                            titleContentId = "medalstable/yourSports",
                            showGoldSilverBronzeLabels = false,
                            backgroundColor = MedalsColors.accentColor
                        ),
                        index = 0
                    )?.let { addAll(it) }

                // Add all sports section
                add(
                    MedalsHeaderViewData(
                        titleContentId = "medalstable/allSports",
                        showGoldSilverBronzeLabels = false,
                        backgroundColor = MedalsColors.accentColor
                    )
                )
                addAll(sports)

            }
        }

    /**
     * Copies medal fields straight across with no defaults, so any missing nested object gives
     * null in the view data.
     */
    fun createMedalInfo(medal: Medal): RecentMedalViewData {
        return RecentMedalViewData(
            countryCode = medal.country?.code,
            medalType = medal.medalType,
            athleteName = medal.athlete?.fullName,
            sportName = medal.sport?.name,
            eventName = medal.event?.name,
            participantType = medal.athlete?.participantType
        )
    }

    /**
     * Keeps the input order unchanged. A medal count without a country id is marked not favorite,
     * and getFavoriteStatus is never called for it.
     */
    fun createCountryItems(
        medalCounts: List<MedalCount>,
        getFavoriteStatus: (CountryId) -> Boolean,
        imageHelper: ImageUrlTransformer
    ): List<CountryMedalViewData> = medalCounts.map { medalCount ->
        val countryId = medalCount.country?.id
        // Position and FLAG type come from createMedalCountItem, so a missing totalRank shows 0.
        createMedalCountItem(
            count = medalCount,
            isFavoriteCountry = countryId?.let { getFavoriteStatus(it) } ?: false,

            imageUrlTransformer = imageHelper
        )
    }
}
