/*
 * Implements GamesService by turning each domain request into a QueryParams query against
 * ContentApi and mapping the response back into core models. Most methods follow one path: create
 * a QueryParams.Builder (or a prepared request builder) for a single response schema with
 * propFilterMapper as its filter serializer, choose the properties and related resources to
 * include, add filter predicates and sorts from the caller's filter, set paging, call one
 * ContentApi endpoint and convert the result. Paged results go through toPageResponse with the
 * request offset and moshi, and the converters that take coreModelCache receive it. getStreamUrl
 * is the only method that calls PlaybackSessionApi instead. The class keeps no state between calls
 * beyond its injected collaborators.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.countries.asStringList
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.IndividualType
import com.rentefen.obs.core.model.general.ParticipantType
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.general.asStringList
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.MedalSortType
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.core.model.photogallery.AggregatesFilter
import com.rentefen.obs.core.model.photogallery.Photo
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemSportMode
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.core.model.schedule.ScheduleItemSubType
import com.rentefen.obs.core.model.schedule.ScheduleItemType
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.schedule.asStringList
import com.rentefen.obs.core.model.search.AthleteSearchMode
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.AppConfigurations
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.model.settings.AppVersionInfo
import com.rentefen.obs.core.model.settings.ConfigurationKey
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionType
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.asStringList
import com.rentefen.obs.core.model.video.filters.TimelineMarkerFilter
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionSortType
import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.builders.EventUnitRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.IndividualRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.OrganisationRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.ParticipantRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.ParticipantSearchRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.PhotoRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.TimelineMarkerRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.VideoSessionRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.VodDetailRequestBuilder
import com.rentefen.obs.data.gateway.model.request.builders.VodRequestBuilder
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AggregateResponseDef
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.CompetitorResponseDef
import com.rentefen.obs.data.gateway.model.response.ConfigResponse
import com.rentefen.obs.data.gateway.model.response.ConfigurationResponse
import com.rentefen.obs.data.gateway.model.response.ConfigurationResponseDef
import com.rentefen.obs.data.gateway.model.response.DisciplineResponseDef
import com.rentefen.obs.data.gateway.model.response.EventResponseDef
import com.rentefen.obs.data.gateway.model.response.EventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.FieldOfPlayResponseDef
import com.rentefen.obs.data.gateway.model.response.IndividualResponseDef
import com.rentefen.obs.data.gateway.model.response.MedalCountResponseDef
import com.rentefen.obs.data.gateway.model.response.MedalResponseDef
import com.rentefen.obs.data.gateway.model.response.OrganisationResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef
import com.rentefen.obs.data.gateway.model.response.PhaseResponseDef
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponseDef
import com.rentefen.obs.data.gateway.model.response.ScheduleItemResponseDef
import com.rentefen.obs.data.gateway.model.response.StageResponseDef
import com.rentefen.obs.data.gateway.model.response.SubEventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.VODResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.WidgetResponseDef
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.util.toPageResponse
import com.rentefen.obs.data.service.ContentApi
import com.rentefen.obs.data.service.PlaybackSessionApi
import com.squareup.moshi.Moshi

/**
 * Holds the two API clients, the Moshi instance handed to every toPageResponse call, the
 * FilterPredicateSerializer given to each query builder, and the DataCache that most converters
 * take; coreModelCache is internal rather than private, so other code in the module can reach it.
 */
class GamesGatewayImpl(
    private val gamesApi: ContentApi,
    private val meteringApi: PlaybackSessionApi,
    private val moshi: Moshi,
    private val propFilterMapper: FilterPredicateSerializer,
    internal val coreModelCache: DataCache,
) : GamesService {

    /**
     * Queries individuals rather than participant records, embeds each individual's
     * participations, nationality and image assets, and returns one page of Athletes built with
     * the cache.
     */
    override suspend fun getIndividuals(filter: AthletesFilter, offset: Int, limit: Int): PageResponse<List<Athlete>> {
        val query = QueryParams.Builder(
            schema = IndividualResponseDef,
            filterSerializer = propFilterMapper,
        )
        query.addRootField("nationality")
        // Embedding participants with these fields puts name, TV name parts, statistics,
        // discipline and organisation of every participation into the same response as the
        // individual.
        query.includeRelationWithFields(
            relation = "participants",
            schema = ParticipantResponseDef,
            fields = listOf(
                "name",
                "tvInitialName",
                "tvFamilyName",
                "statistics",
                "discipline",
                "organisation",
            ),
        )
        // profileImage and thumbnail are included as relations, and the addFields call that
        // follows limits any returned AssetResponseDef resource to source and extra.
        query.include("profileImage")
        query.include("thumbnail")
        query.addFields(
            AssetResponseDef,
            listOf("source", "extra"),
        )
        // The id filter is added only for a non-null, non-empty list. An empty list therefore
        // means no id restriction, not an empty result.
        filter.individualIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.INDIVIDUAL_ID,
                    ids.map { it.value },
                ),
            )
        }
        // These two filters are fixed and apply on every call: ATHLETE on the participant
        // individual-type property and PERSON on the individual's own type.
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.INDIVIDUAL_PARTICIPANT_INDIVIDUALTYPE,
                IndividualType.ATHLETE.name,
            ),
        )
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.INDIVIDUAL_TYPE,
                IndividualType.PERSON.name,
            ),
        )
        query.setPaging(offset, limit)
        val response = gamesApi.getIndividuals(query.build())
        // The individual converter takes the cache through a parameter named cache, while the
        // participant converter used elsewhere in this class names it dataCache.
        return response.toPageResponse(offset, moshi) { it.toCoreModel(cache = coreModelCache) }
    }

    /**
     * Fetches one window of disciplines with display fields, federation link and label, and
     * thumbnail and pictogram assets, and returns only the converted list, without page metadata.
     */
    override suspend fun getAllSports(offset: Int, limit: Int): List<Sport> {
        val query = QueryParams.Builder(
            schema = DisciplineResponseDef,
            filterSerializer = propFilterMapper,
        )
        query.includeProperties(
            listOf(
                "name",
                "externalId",
                "isNew",
                "isFeatured",
                "statistics",
                "description",
                "eventCount",
                "federationLink",
                "federationLabel",
            ),
        )
        // thumbnail and pictogram both resolve to AssetResponseDef with the same two fields.
        query.includeRelationWithFields(
            relation = "thumbnail",
            schema = AssetResponseDef,
            fields = listOf(
                "source",
                "extra",
            ),
        )
        query.includeRelationWithFields(
            relation = "pictogram",
            schema = AssetResponseDef,
            fields = listOf(
                "source",
                "extra",
            ),
        )
        query.setPaging(offset, limit)
        val response = gamesApi.getDisciplines(query.build())
        // Discipline conversion takes no cache argument, unlike most other converters here.
        return response.map { it.toCoreModel() }
    }

    /**
     * Searches or queries videos on demand with title, type, duration, publish time,
     * ferScheduleSession, thumbnail assets and tags, and returns one page.
     */
    override suspend fun getSearchVODs(filter: SearchFilter?, offset: Int, limit: Int): PageResponse<List<VOD>> {
        val query = QueryParams.Builder(
            schema = VODResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.includeProperties(listOf("title", "videoType", "duration", "publishedAt", "ferScheduleSession"))
        query.includeRelationWithFields(
            "thumbnail",
            AssetResponseDef,
            listOf("source", "extra"),
        )
        // Tags come with tagType, value and discipline.
        query.includeRelationWithFields(
            "tags",
            ResourceTagResponseDef,
            listOf("tagType", "value", "discipline"),
        )

        // A non-null searchByQuery sets the free-text query. This later decides which endpoint is
        // called.
        filter?.searchByQuery?.let {
            query.setQuery(it)
        }

        // The caller's predicate is added unchanged, and any prop it names is serialized by
        // propFilterMapper.
        filter?.predicate?.let {
            query.addFilter(it)
        }

        // Only OrderBy.DATE adds a sort, newest publishedAt first. A null filter or any other
        // orderBy leaves the server's order.
        when (filter?.orderBy) {
            OrderBy.DATE -> query.setSort(
                QueryParams.SortProp(
                    property = "publishedAt",
                    order = QueryParams.SortOrder.DESC,
                ),
            )
            else -> Unit
        }

        // maxCount replaces limit when set. For example, offset 20, limit 10 and maxCount 5
        // request five items starting at 20, and offset 20 is still what toPageResponse receives.
        query.setPaging(offset, filter?.maxCount ?: limit)

        // With a query text the search endpoint is used, otherwise the plain query endpoint; both
        // receive the same built parameters.
        val result = if (query.hasQuery()) {
            gamesApi.searchVods(query.build())
        } else {
            gamesApi.queryVods(query.build())
        }

        return result.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Fetches the widgets whose slug is in widgetSlugs and converts them. The nullable offset and
     * limit are handed straight to setPaging.
     */
    override suspend fun getWidgetConfigs(
            widgetSlugs: List<WidgetSlug>,
            offset: Int?,
            limit: Int?,
    ): List<WidgetConfig> {
        val query = QueryParams.Builder(
            schema = WidgetResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.setPaging(offset, limit)

        // The slug filter is added whatever the list holds, including an empty list.
        query.addFilter(
            FilterPredicate.contains(
                FilterableProp.WIDGET_SLUG,
                widgetSlugs.map { it.value }
            )
        )
        // mapNotNull drops each widget whose toWidgetConfig returns null, so the result can be
        // shorter than the response.
        return gamesApi.getWidgets(query.build()).mapNotNull { it.toWidgetConfig() }
    }

    /**
     * Fetches one discipline by id with its display fields, thumbnail, pictogram and events.
     */
    override suspend fun getSport(sportId: SportId): Sport {

        val query = QueryParams.Builder(
            schema = DisciplineResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.includeProperties(
            listOf(
                "name",
                "externalId",
                "isNew",
                "isFeatured",
                "statistics",
                "description",
                "eventCount",
            ),
        )

        query.includeRelationWithFields(
            relation = "thumbnail",
            schema = AssetResponseDef,
            fields = listOf(
                "source",
                "extra",
            ),
        )

        query.includeRelationWithFields(
            relation = "pictogram",
            schema = AssetResponseDef,
            fields = listOf(
                "source",
                "extra",
            ),
        )

        // Unlike getAllSports, this request also embeds the discipline's events with name and rsc,
        // and omits federationLink and federationLabel.
        query.includeRelationWithFields(
            relation = "events",
            schema = EventResponseDef,
            fields = listOf("name", "rsc"),
        )

        // The raw SportId value becomes the path id; no paging applies to a single resource.
        val result = gamesApi.getDiscipline(sportId.value, query.build())

        return result.toCoreModel()
    }

    /**
     * Queries participant records, not individuals, narrows them by every set field of the filter,
     * sorts them by orderBy and returns one page of Athletes.
     */
    override suspend fun getAthletes(filter: AthletesFilter, offset: Int, limit: Int): PageResponse<List<Athlete>> {

        val query = QueryParams.Builder(
            schema = ParticipantResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.includeProperties(listOf("name", "tvInitialName", "tvFamilyName", "discipline", "organisation", "individual"))

        // individual and profileImage are included as relations. Adding profileImage to
        // IndividualResponseDef asks for the image reference on the embedded individual, and
        // assets are then limited to source and extra.
        query.includeRelations(
            listOf(
                "individual",
                "profileImage",
            ),
        )

        query.addField(IndividualResponseDef, "profileImage")

        query.addFields(
            AssetResponseDef,
            listOf("source", "extra"),
        )

        // A single sportId filters on the discipline relation's id and also requires a non-null
        // participant country id. Participants without a country are therefore left out only when
        // sportId is given.
        filter.sportId?.let {
            query.putFilterForRelation("discipline", DisciplineResponseDef.ID, it.value)

            query.addFilter(FilterPredicate.isNotNull(FilterableProp.PARTICIPANT_COUNTRY_ID))
        }

        // sportIds is independent of sportId, so when both are set both filters are added.
        filter.sportIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.PARTICIPANT_SPORT_ID,
                    ids.asStringList()
                )
            )
        }

        // countryId filters through the organisation relation, while countryIds uses the
        // PARTICIPANT_COUNTRY_ID predicate; both can apply together.
        filter.countryId?.let {
            query.putFilterForRelation("organisation", OrganisationResponseDef.ID, it.value)
        }

        filter.countryIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.PARTICIPANT_COUNTRY_ID,
                    ids.asStringList()
                )
            )
        }

        // As with the other id lists in this method, a null or empty list adds no filter.
        filter.athleteIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.PARTICIPANT_ID,
                    ids.asStringList()
                )
            )
        }

        filter.individualIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.PARTICIPANT_INDIVIDUAL_ID,
                    ids.map { it.value }
                )
            )
        }

        // These three filters are fixed: participants must be of type INDIVIDUAL and match the
        // ATHLETE and PERSON individual types, whatever the caller's filter holds.
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.PARTICIPANT_TYPE,
                ParticipantType.INDIVIDUAL.name
            )
        )
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.PARTICIPANT_INDIVIDUAL_PARTICIPANT_TYPE,
                IndividualType.ATHLETE.name
            )
        )
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.PARTICIPANT_INDIVIDUALTYPE,
                IndividualType.PERSON.name
            )
        )

        // COUNTRY and SPORT sort by the related organisation or discipline name and then by
        // participant name, which orders ties within one country or sport. NAME sorts by name
        // alone.
        when (filter.orderBy) {
            OrderBy.COUNTRY -> {
                query.setSorts(
                    listOf(
                        QueryParams.SortProp(
                            relation = "organisation",
                            property = "name",
                        ),
                        QueryParams.SortProp(
                            property = "name",
                        ),
                    ),
                )
            }
            OrderBy.SPORT -> {
                query.setSorts(
                    listOf(
                        QueryParams.SortProp(
                            relation = "discipline",
                            property = "name",
                        ),
                        QueryParams.SortProp(
                            property = "name",
                        ),
                    ),
                )
            }
            OrderBy.NAME -> {
                query.setSort(
                    QueryParams.SortProp(
                        property = "name",
                    ),
                )
            }

            // RANKING sorts on the gold count held in the participant's statistics relation, most
            // golds first.
            OrderBy.RANKING -> {
                query.setSort(
                    QueryParams.SortProp(
                        relation = "statistics",
                        property = "gold",
                        order = QueryParams.SortOrder.DESC,
                    ),
                )
            }
            else -> Unit
        }

        // maxCount overrides limit, as in getSearchVODs.
        query.setPaging(offset, filter.maxCount ?: limit)

        val result = gamesApi.getParticipants(query.build())

        // The participant converter takes the cache through its dataCache parameter.
        return result.toPageResponse(offset, moshi) { it.toCoreModel(dataCache = coreModelCache) }
    }

    /**
     * EventUnitRequestBuilder supplies every include and field. This method only supplies the id
     * and converts the result with the cache.
     */
    override suspend fun getEventUnit(eventUnitId: String): EventUnit {
        val query = EventUnitRequestBuilder
            .build(propFilterMapper)

        val result = gamesApi.getEventUnit(eventUnitId, query.build())

        return result.toCoreModel(coreModelCache)
    }

    /**
     * VodRequestBuilder.applyFilter runs inside also, so the same builder goes on to setPaging
     * with maxCount taking precedence over limit.
     */
    override suspend fun getVods(filter: VODFilter, offset: Int, limit: Int): PageResponse<List<VOD>> {
        val query = VodRequestBuilder
            .build(propFilterMapper)
            .also { VodRequestBuilder.applyFilter(it, filter) }
            .setPaging(offset, filter.maxCount ?: limit)

        val response = gamesApi.getVods(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Member extension usable only where this class is in scope. It returns the value of the first
     * entry whose key matches, so with duplicate keys the earliest wins; with no match, or a null
     * value, it yields null.
     */
    fun List<ConfigurationResponse>.findConfigurationByKey(key: String): ConfigResponse? = firstOrNull {
        it.key == key
    }?.value

    /**
     * Reads the config of the app version configuration for the project id and converts it; no
     * query parameters are built.
     */
    override suspend fun getAppVersionInfo(projectExternalId: String): AppVersionInfo {
        return gamesApi.getAppVersionConfig(projectExternalId).config.toAppVersionInfo()
    }

    /**
     * Paging always starts at 0 and runs up to limit, and the result is a plain list, so only the
     * first window of markers is ever requested. cacheKey, which may be null, is forwarded as the
     * cache id.
     */
    override suspend fun getTimelineMarkers(
        filter: TimelineMarkerFilter,
        limit: Int,
        cacheKey: String?,
    ): List<VideoTimelineMarker> {
        val query = TimelineMarkerRequestBuilder
            .build(propFilterMapper)
            .also { TimelineMarkerRequestBuilder.applyFilter(it, filter) }
            .setCacheId(cacheKey)
            .setPaging(0, limit)

        val response = gamesApi.getTimelineMarkers(query.build())
        // Each marker is converted with the cache, keeping the response order.
        return response.map { marker -> marker.toCoreModel(coreModelCache) }
    }

    /**
     * PhotoRequestBuilder defines the fields and applies the filter; maxCount overrides limit, and
     * the page keeps the request offset.
     */
    override suspend fun getPhotos(filter: PhotosFilter, offset: Int, limit: Int): PageResponse<List<Photo>> {
        val query = PhotoRequestBuilder
            .build(propFilterMapper)
            .also { PhotoRequestBuilder.applyFilter(it, filter) }
            .setPaging(offset, filter.maxCount ?: limit)

        val response = gamesApi.getPhotos(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Looks up one participant by its own id with ParticipantRequestBuilder's fields. getAthlete
     * instead searches by individual id and merges several participations.
     */
    override suspend fun getAthleteById(athleteId: String): Athlete {
        val query = ParticipantRequestBuilder
            .build(propFilterMapper)

        val response = gamesApi.getParticipant(athleteId, query.build())

        return response.toCoreModel(dataCache = coreModelCache)
    }

    /**
     * Queries video sessions with timing, broadcast, discipline, organisation and thumbnail data
     * plus active schedule items and their participants. The nullable filter narrows and sorts the
     * result, and hidden sessions are always excluded.
     */
    override suspend fun getVideoSessions(
            filter: VideoSessionFilter?,
            offset: Int,
            limit: Int,
            cacheKey: String?,
    ): PageResponse<List<VideoSession>> {

        val query = QueryParams.Builder(
            schema = VideoSessionResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.includeProperties(
            listOf(
                "title",
                "start",
                "end",
                "state",
                "broadcastPublished",
                "broadcastUnpublished",
                "disciplineCode",
                "activeScheduleItems",
                "organisations",
            ),
        )
        query.includeRelationWithFields("thumbnail", AssetResponseDef, listOf("source", "extra"))
        // activeScheduleItems and participants form one relation path, so participants are
        // embedded through the active schedule items.
        query.includeRelations(
            listOf(
                "activeScheduleItems",
                "participants",
            ),
        )

        // These addFields calls restrict which attributes come back for the schedule item and
        // participant resources embedded through that path.
        query.addFields(
            ScheduleItemResponseDef,
            listOf(
                "status",
                "start",
                "participants",
            ),
        )

        query.addFields(
            ParticipantResponseDef,
            listOf(
                "participantType",
                "name",
                "tvInitialName",
                "tvFamilyName",
                "tvTeamName",
                "organisation",
                "individual",
            ),
        )

        // countryId filters through the organisations relation's id.
        filter?.countryId?.let {
            query.putFilterForRelation(
                "organisations",
                OrganisationResponseDef.ID,
                it.value,
            )
        }

        // individualId matches through the active schedule items' participant individual id
        // property.
        filter?.individualId?.let {
            query.addFilter(FilterPredicate.equals(
                FilterableProp.SESSION_ACTIVEITEM_PARTICIPANT_INDIVIDUAL_ID,
                it.value,
            ))
        }

        // sportCode and olympicDateString are plain key filters on disciplineCode and
        // competitionDate, not FilterPredicates.
        filter?.sportCode?.let {
            query.putFilter("disciplineCode", it)
        }

        filter?.olympicDateString?.let {
            query.putFilter("competitionDate", it)
        }

        // videoSessionIds, sessionId and excludedSessionIds all target SESSION_ID. Unlike
        // getAthletes, an empty list is not skipped and still adds its predicate.
        filter?.videoSessionIds?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_ID,
                    it.asStringList()
                )
            )
        }

        filter?.sessionId?.let {
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.SESSION_ID,
                    it.value
                )
            )
        }

        filter?.sessionStates?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_STATE,
                    it.asStringList()
                )
            )
        }

        filter?.excludedSessionIds?.let {
            query.addFilter(
                FilterPredicate.doesNotContain(
                    FilterableProp.SESSION_ID,
                    it.asStringList()
                )
            )
        }

        // These flags act only when exactly true; null or false adds no filter.
        if (filter?.excludeDemoSessions == true) {
            query.addFilter(FilterPredicate.isNotEqual(
                FilterableProp.SESSION_TYPE,
                VideoSessionType.DEMO.name
            ))
        }

        if (filter?.excludeSessionsWithoutVideo == true) {
            query.addFilter(
                FilterPredicate.isNotNull(FilterableProp.SESSION_STREAM_ID)
            )
        }

        // Hidden sessions are excluded on every call, even with a null filter.
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.SESSION_ISHIDDEN,
                false
            )
        )

        // LATEST orders by start descending and then by end; MOST_RECENTLY_PUBLISHED orders by
        // broadcastPublished descending and then by state. A null sortType sets no sort.
        filter?.sortType?.let {
            when (it) {
                VideoSessionSortType.LATEST -> query.setSorts(
                    listOf(
                        QueryParams.SortProp(
                            property = "start",
                            order = QueryParams.SortOrder.DESC,
                        ),
                        QueryParams.SortProp(
                            property = "end",
                        ),
                    ),
                )
                VideoSessionSortType.MOST_RECENTLY_PUBLISHED -> query.setSorts(
                    listOf(
                        QueryParams.SortProp(
                            property = "broadcastPublished",
                            order = QueryParams.SortOrder.DESC,
                        ),
                        QueryParams.SortProp(
                            property = "state",
                        ),
                    ),
                )
            }
        }

        query.setCacheId(cacheKey)
        query.setPaging(offset, limit)

        return gamesApi.getVideoSessions(query.build()).toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Uses VodDetailRequestBuilder.buildRequest, not build; the detail fields are fixed by that
     * builder and the result is converted with the cache.
     */
    override suspend fun getVod(vodId: String): VOD {
        val query = VodDetailRequestBuilder
            .buildRequest(propFilterMapper)

        val result = gamesApi.getVod(vodId, query.build())

        return result.toCoreModel(coreModelCache)
    }

    /**
     * Requests the statistics root field of each discipline from the same getDisciplines endpoint
     * that getAllSports calls, but returns page metadata as well.
     */
    override suspend fun getSportsStatistics(offset: Int, limit: Int): PageResponse<List<Sport>> {
        val query = QueryParams.Builder(
            schema = DisciplineResponseDef,
            filterSerializer = propFilterMapper,
        )
        query.addRootField("statistics")
        query.setPaging(offset, limit)

        val response = gamesApi.getDisciplines(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel() }
    }

    /**
     * Requests organisations with their statistics. A null countryIds adds no id filter, while a
     * non-null list, even an empty one, adds the contains filter.
     */
    override suspend fun getCountryStatistics(countryIds: List<CountryId>?, offset: Int, limit: Int): PageResponse<List<Country>> {
        val query = QueryParams.Builder(
            schema = OrganisationResponseDef,
            filterSerializer = propFilterMapper,
        )
        query.includeProperties(listOf("statistics"))
        countryIds?.let {
            query.addFilter(FilterPredicate.contains(
                FilterableProp.ORGANISATION_ID,
                countryIds.asStringList()
            ))
        }
        query.setPaging(offset, limit)
        val response = gamesApi.getOrganisations(query.build())
        return response.toPageResponse(offset, moshi) { it.toCoreModel() }
    }

    /**
     * Passes the stream's fields positionally to PlaybackSessionApi, with streamType reduced to
     * its type string or null, and returns the url of the session response. The url may be null.
     */
    override suspend fun getStreamUrl(stream: VideoStream): String? {
        val response = meteringApi.getPlaybackSession(
            stream.streamType?.type,
            stream.stream,
            stream.alias,
            stream.startSecs,
            stream.endSecs,
            stream.path,
            stream.tt,
            stream.location,
        )

        return response.url
    }

    /**
     * Queries medals with type, discipline, organisation, event name and participant data. Two
     * flags add schedule session links and nested team members, and the result is one page
     * converted with the cache.
     */
    override suspend fun getMedals(filter: MedalsFilter, offset: Int, limit: Int): PageResponse<List<Medal>> {
        val query = QueryParams.Builder(
            MedalResponseDef,
            propFilterMapper
        )
        query.includeProperties(
            listOf(
                "medalType",
                "discipline",
                "organisation",
            ),
        )

        // includeScheduleSessions adds the eventUnit root field and the eventUnit, scheduleItems,
        // scheduleSession path. It also asks for externalId and scheduleItems on event units,
        // ferVod on video sessions and scheduleSession on schedule items.
        if (filter.includeScheduleSessions) {
            query.addRootField("eventUnit")
            query.includeRelations(
                listOf(
                    "eventUnit",
                    "scheduleItems",
                    "scheduleSession",
                ),
            )
            query.addFields(
                EventUnitResponseDef,
                listOf(
                    "externalId",
                    "scheduleItems",
                ),
            )
            query.addField(
                VideoSessionResponseDef,
                "ferVod"
            )
            query.addField(
                ScheduleItemResponseDef,
                "scheduleSession"
            )
        }

        query.includeRelationWithField(
            "event",
            EventResponseDef,
            "name"
        )

        // Participant statistics and individual come with each medal; participantType is requested
        // alongside the TV name parts.
        query.includeRelationWithFields(
            relation = "participant",
            schema = ParticipantResponseDef,
            fields = listOf(
                "name",
                "tvFamilyName",
                "tvInitialName",
                "participantType",
                "statistics",
                "individual",
            ),
        )

        // includeNestedAthletes adds children to participant fields and includes the
        // participant-children path.
        if (filter.includeNestedAthletes) {
            query.addField(
                ParticipantResponseDef,
                "children"
            )
            query.includeRelations(
                listOf(
                    "participant",
                    "children",
                    "children",
                ),
            )
        }

        // Country and sport lists are added whenever non-null, with no emptiness check.
        filter.countriesIds?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.MEDAL_COUNTRY_ID, it.asStringList()
                )
            )
        }

        filter.sportIds?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.MEDAL_SPORT_ID, it.asStringList()
                )
            )
        }

        // dateRange is passed unchanged as the value of the determinedDate key filter.
        filter.dateRange?.let {
            query.putFilter(
                "determinedDate",
                it
            )
        }

        when (filter.orderBy) {
            // Only DATE ordering sorts the medals, newest determinedDate first; every other orderBy
            // leaves the server's order.
            OrderBy.DATE -> query.setSort(
                QueryParams.SortProp(
                    property = "determinedDate",
                    order = QueryParams.SortOrder.DESC,
                ),
            )
            else -> Unit
        }

        query.setPaging(offset, limit)

        return gamesApi.getMedals(query.build())
            .toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * OrganisationRequestBuilder supplies the fields; the converted list carries no page metadata.
     */
    override suspend fun getAllCountries(offset: Int, limit: Int): List<Country> {

        val query = OrganisationRequestBuilder
            .build(propFilterMapper)
            .setPaging(offset, limit)
        val response = gamesApi.getOrganisations(query.build())
        return response.map { it.toCoreModel() }
    }

    /**
     * Returns VideoSessions but reads them from getScheduleSessions, asking for state,
     * superSession, stream, fieldsOfPlay names and codes, thumbnail, and active schedule items
     * with their participants.
     */
    override suspend fun getFieldsOfPlay(filter: ScheduleSessionFilter, offset: Int, limit: Int): PageResponse<List<VideoSession>> {

        val query = QueryParams.Builder(
            schema = VideoSessionResponseDef,
            filterSerializer = propFilterMapper,
        )

        query.includeProperties(
            listOf(
                "title",
                "state",
                "externalId",
                "disciplineCode",
                "superSession",
                "stream",
            ),
        )
        query.includeRelationWithFields(
            relation = "fieldsOfPlay",
            schema = FieldOfPlayResponseDef,
            fields = listOf("name", "code"),
        )
        query.includeRelationWithFields("thumbnail", AssetResponseDef, listOf("source", "extra"))

        // The first call embeds activeScheduleItems with title and participants; the second
        // includes the participants path beneath them so the participant fields below apply.
        query.includeRelationWithFields("activeScheduleItems", ScheduleItemResponseDef, listOf("title", "participants"))
        query.includeRelations(listOf("activeScheduleItems", "participants"))
        query.addFields(
            ParticipantResponseDef,
            listOf(
                "participantType",
                "name",
                "tvInitialName",
                "tvFamilyName",
                "tvTeamName",
                "organisation",
                "individual",
            ),
        )

        filter.sessionStates?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_STATE,
                    it.asStringList()
                )
            )
        }

        // The exclusion applies only when superSession is also set. One combined predicate then
        // requires the id to be outside excludedSessionIds and the super session to equal that id.
        // Without superSession, excludedSessionIds has no effect.
        filter.excludedSessionIds?.let { excludeIds ->
            filter.superSession?.let { parentId ->
                query.addFilter(FilterPredicate.combine(
                    FilterPredicate.doesNotContain(
                        FilterableProp.SESSION_ID,
                        excludeIds.asStringList()
                    ),
                    FilterPredicate.equals(
                        FilterableProp.SESSION_SUPER_SESSION,
                        parentId.value,
                    ),
                ))
            }
        }

        // Hidden sessions are always excluded here too.
        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.SESSION_ISHIDDEN,
                false
            )
        )

        query.setPaging(offset, limit)

        val response = gamesApi.getScheduleSessions(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Requests only organisation ids, optionally limited to organisations with an ATHLETE
     * participant in sportId. The converted list is then passed to coreModelCache.getCountries,
     * and a null result from it becomes an empty list.
     */
    override suspend fun getCountries(filter: CountryFilter, offset: Int, limit: Int): List<Country> {

        val query = QueryParams.Builder(
            OrganisationResponseDef,
            propFilterMapper
        )
            .addRootField(OrganisationResponseDef.ID)
            .setPaging(offset, limit)

        filter.sportId?.let {
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.ORGANISATION_PARTICIPANT_SPORT_ID,
                    it.value
                )
            )
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.ORGANISATION_PARTICIPANT_TYPE,
                    IndividualType.ATHLETE.name
                )
            )
        }

        val response = gamesApi.getOrganisations(query.build())

        val result = response.map { it.toCoreModel() }

        return coreModelCache.getCountries(result).orEmpty()
    }

    /**
     * Queries schedule sessions with timing, counts, award indicator, vods, stream and
     * fieldsOfPlay. The nullable filter narrows the result, hidden sessions are excluded, and two
     * aggregates fill the count properties.
     */
    override suspend fun getScheduleSessions(
        filter: ScheduleSessionFilter?,
        offset: Int,
        limit: Int,
        cacheKey: String?,
    ): PageResponse<List<VideoSession>> {
        val query = QueryParams.Builder(
            VideoSessionResponseDef,
            propFilterMapper,
        )
        query.includeProperties(
            listOf(
                "start",
                "end",
                "broadcastPublished",
                "broadcastUnpublished",
                "awardIndicator",
                "competitionDate",
                "scheduleItemCount",
                "eventUnitCount",
                "phaseCount",
                "title",
                "state",
                "externalId",
                "superSession",
                "disciplineCode",
                "raceDataOnly",
                "organisations",
                "ferVod",
                "highlightVod",
                "stream",
            ),
        )

        query.includeRelationWithFields(
            relation = "fieldsOfPlay",
            schema = FieldOfPlayResponseDef,
            fields = listOf("name", "code"),
        )

        // The date and discipline code are key filters, as in getVideoSessions.
        filter?.olympicDateString?.let {
            query.putFilter("competitionDate", it)
        }

        filter?.sportCode?.let {
            query.putFilter("disciplineCode", it)
        }

        // id becomes a key filter on VideoSessionResponseDef.ID, while ids becomes a contains
        // predicate; both can be set at once.
        filter?.id?.let {
            query.putFilter(VideoSessionResponseDef.ID, it.value)
        }

        filter?.ids?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_ID,
                    it.asStringList()
                )
            )
        }

        filter?.sessionStates?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_STATE,
                    it.asStringList()
                )
            )
        }

        // filter is non-null inside this let, so superSession needs no safe call. As in
        // getFieldsOfPlay, the exclusion takes effect only together with superSession.
        filter?.excludedSessionIds?.let { excludeIds ->
            filter.superSession?.let { parentId ->
                query.addFilter(FilterPredicate.combine(
                    FilterPredicate.doesNotContain(
                        FilterableProp.SESSION_ID,
                        excludeIds.asStringList()
                    ),
                    FilterPredicate.equals(
                        FilterableProp.SESSION_SUPER_SESSION,
                        parentId.value,
                    ),
                ))
            }
        }

        // Each ceremony flag adds a discipline-code contains filter with the schema's code list,
        // and only when it is exactly true. If both are true, both filters are added.
        if (filter?.isCeremony == true) {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_DISCIPLINE_CODE,
                    VideoSessionResponseDef.CEREMONY_CODES
                )
            )
        }

        if (filter?.isVictoryCeremony == true) {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SESSION_DISCIPLINE_CODE,
                    VideoSessionResponseDef.VICTORY_CEREMONY_CODES
                )
            )
        }

        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.SESSION_ISHIDDEN,
                false
            )
        )

        // eventUnitCount is computed over event units whose schedule items are not UNSCHEDULED,
        // are of type SPORT and are not hidden. phaseCount below applies the same three conditions
        // through the phase properties. Both names match properties requested above.
        query.addAggregate(
            "eventUnitCount",
            FilterPredicate.combine(
                FilterPredicate.doesNotContain(
                    FilterableProp.EVENTUNIT_SCHEDULEITEM_STATUS,
                    listOf(ScheduleItemStatus.UNSCHEDULED.value)
                ),
                FilterPredicate.equals(
                    FilterableProp.EVENTUNIT_SCHEDULEITEM_TYPE,
                    ScheduleItemType.SPORT.value
                ),
                FilterPredicate.equals(
                    FilterableProp.EVENTUNIT_SCHEDULEITEM_IS_HIDDEN,
                    false
                ),
            ),
        )

        query.addAggregate(
            "phaseCount",
            FilterPredicate.combine(
                FilterPredicate.doesNotContain(
                    FilterableProp.PHASE_SCHEDULEITEM_STATUS,
                    listOf(ScheduleItemStatus.UNSCHEDULED.value)
                ),
                FilterPredicate.equals(
                    FilterableProp.PHASE_SCHEDULEITEM_TYPE,
                    ScheduleItemType.SPORT.value
                ),
                FilterPredicate.equals(
                    FilterableProp.PHASE_SCHEDULEITEM_IS_HIDDEN,
                    false
                ),
            ),
        )

        // The cache id and paging are set last, after every filter and aggregate.
        query.setCacheId(cacheKey)
        query.setPaging(offset, limit)

        val response = gamesApi.getScheduleSessions(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Searches athletes either as participant records or as individuals, chosen by
     * athleteSearchMode, and returns one page of Athletes.
     */
    override suspend fun getSearchAthletes(filter: SearchFilter, offset: Int, limit: Int):
        PageResponse<List<Athlete>> {

        // maxCount overrides limit for both modes.
        val size = filter.maxCount ?: limit

        // PARTICIPANT mode searches participant records; any other mode, including null, searches
        // individuals.
        return when (filter.athleteSearchMode) {
            AthleteSearchMode.PARTICIPANT -> {
                // setPaging runs before applyFilter, and hasQuery is checked afterwards, so a
                // query text set by applyFilter selects the search endpoint.
                val query = ParticipantSearchRequestBuilder
                    .build(propFilterMapper)
                    .setPaging(offset, size)
                    .also { ParticipantSearchRequestBuilder.applyFilter(it, filter) }

                val result = if (query.hasQuery()) {
                    gamesApi.searchParticipants(query.build())
                } else {
                    gamesApi.queryParticipants(query.build())
                }

                // The return inside the branch leaves the function directly; the outer return
                // never receives a value from it.
                return result.toPageResponse(offset, moshi) { it.toCoreModel(dataCache = coreModelCache) }
            }
            else -> {
                val query = IndividualRequestBuilder
                    .build(propFilterMapper)
                    .setPaging(offset, size)
                    .also { IndividualRequestBuilder.applyFilter(it, filter) }

                val result = if (query.hasQuery()) {
                    gamesApi.searchIndividuals(query.build())
                } else {
                    gamesApi.queryIndividuals(query.build())
                }

                return result.toPageResponse(offset, moshi) { it.toCoreModel(cache = coreModelCache) }
            }
        }
    }

    /**
     * Queries schedule items with timing, status, order and session fields. Depending on
     * filter.mode it embeds phases or event units and sub event units, then returns one page
     * sorted by start, end and title.
     */
    override suspend fun getScheduleItems(
        filter: ScheduleItemFilter?,
        offset: Int,
        limit: Int,
        cacheKey: String?,
    ): PageResponse<List<ScheduleItem>> {
        val query = QueryParams.Builder(
            ScheduleItemResponseDef,
            propFilterMapper,
        )
        query.includeProperties(
            listOf(
                "title",
                "start",
                "end",
                "awardClass",
                "scheduleItemType",
                "status",
                "order",
                "startType",
                "hideStartDate",
                "hideEndDate",
                "externalId",
                "scheduleSession",
                "precedingSibling",
                "eventUnits",
            ),
        )

        // A null or other mode embeds no competition structure and adds no type filter, so only
        // the shared filters below apply.
        when (filter?.mode) {
            // PHASE_BASED_SPORT embeds phases with stage and event. Items qualify if they are
            // SPORT items with at least one phase, NON_SPORT items, or carry any
            // ScheduleItemSubType value as subtype.
            ScheduleItemSportMode.PHASE_BASED_SPORT -> {
                query.includeRelationWithFields(
                    "phases",
                    PhaseResponseDef,
                    listOf(
                        "title",
                        "externalId",
                        "highlightVod",
                        "stage",
                    ),
                )
                query.include("participants")
                query.addFilter(
                    FilterPredicate.or(
                        FilterPredicate.and(
                            FilterPredicate.isNotNull(FilterableProp.SCHEDULEITEM_PHASES_ID),
                            FilterPredicate.equals(FilterableProp.SCHEDULEITEM_TYPE, ScheduleItemType.SPORT.value),
                        ),
                        FilterPredicate.equals(FilterableProp.SCHEDULEITEM_TYPE, ScheduleItemType.NON_SPORT.value),
                        FilterPredicate.contains(FilterableProp.SCHEDULEITEM_SUBTYPE, ScheduleItemSubType.values().map { it.value }),
                    )
                )
                query.includeRelations(
                    listOf(
                        "phases",
                        "stage",
                        "event",
                    ),
                )

            }
            // UNIT_BASED_SPORT embeds event units and sub event units, each with competitors,
            // participants and the phase, stage and event chain above them.
            ScheduleItemSportMode.UNIT_BASED_SPORT -> {
                query.includeRelationWithFields(
                    "eventUnits",
                    EventUnitResponseDef,
                    listOf(
                        "title",
                        "externalId",
                        "phase",
                        "highlightVod",
                        "competitors",
                    ),
                )
                // includeRelationFields takes a relation path, here eventUnits then phase, so
                // phase title and stage are requested on phases reached through event units.
                query.includeRelationFields(
                    listOf("eventUnits", "phase"),
                    PhaseResponseDef,
                    listOf(
                        "title",
                        "stage",
                    ),
                )
                query.includeRelations(
                    listOf(
                        "eventUnits",
                        "competitors",
                        "participant",
                    ),
                )
                query.addFields(
                    CompetitorResponseDef,
                    listOf(
                        "order",
                        "participant",
                    ),
                )
                query.includeRelations(
                    listOf(
                        "eventUnits",
                        "phase",
                        "stage",
                        "event",
                    ),
                )
                query.includeRelationWithFields(
                    "subEventUnits",
                    SubEventUnitResponseDef,
                    listOf(
                        "title",
                        "externalId",
                        "eventUnit",
                        "competitors",
                    ),
                )
                query.includeRelations(
                    listOf(
                        "subEventUnits",
                        "competitors",
                        "participant",
                    ),
                )
                query.includeRelations(
                    listOf(
                        "subEventUnits",
                        "eventUnit",
                        "phase",
                        "stage",
                        "event",
                    ),
                )
                // Here a SPORT item needs at least one event unit or sub event unit. NON_SPORT
                // items and items with a known subtype qualify without either.
                query.addFilter(
                    FilterPredicate.or(
                        FilterPredicate.and(
                            FilterPredicate.or(
                                FilterPredicate.isNotNull(FilterableProp.SCHEDULEITEM_EVENTUNITS_ID),
                                FilterPredicate.isNotNull(FilterableProp.SCHEDULEITEM_SUBEVENTUNITS_ID),
                            ),
                            FilterPredicate.equals(FilterableProp.SCHEDULEITEM_TYPE, ScheduleItemType.SPORT.value),
                        ),
                        FilterPredicate.equals(FilterableProp.SCHEDULEITEM_TYPE, ScheduleItemType.NON_SPORT.value),
                        FilterPredicate.contains(FilterableProp.SCHEDULEITEM_SUBTYPE, ScheduleItemSubType.values().map { it.value }),
                    )
                )
            }
            else -> Unit
        }

        // Participant, stage and event fields are set in every mode, even when no relation reaches
        // them.
        query.addFields(
            ParticipantResponseDef,
            listOf(
                "participantType",
                "name",
                "tvInitialName",
                "tvFamilyName",
                "tvTeamName",
                "organisation",
            ),
        )

        query.addField(
            StageResponseDef,
            "event",
        )
        query.addFields(
            EventResponseDef,
            listOf(
                "name",
                "externalId",
            ),
        )

        // Unscheduled and hidden items are excluded on every call.
        query.addFilter(
            FilterPredicate.doesNotContain(
                FilterableProp.SCHEDULEITEM_STATUS,
                listOf(ScheduleItemStatus.UNSCHEDULED.value)
            )
        )

        query.addFilter(
            FilterPredicate.equals(
                FilterableProp.SCHEDULEITEM_ISHIDDEN,
                false
            )
        )

        // sessionIds and itemId both narrow the result when set; sessionIds adds its predicate
        // even when empty.
        filter?.sessionIds?.let {
            query.addFilter(
                FilterPredicate.contains(
                    FilterableProp.SCHEDULEITEM_SESSION_ID,
                    it.asStringList()
                )
            )
        }

        filter?.itemId?.let {
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.SCHEDULEITEM_ID,
                    it.value
                )
            )
        }

        // The sort is fixed whatever the filter holds: start, then end, then title to order items
        // sharing both times.
        query.setSorts(
            listOf(
                QueryParams.SortProp(
                    property = "start"
                ),
                QueryParams.SortProp(
                    property = "end"
                ),
                QueryParams.SortProp(
                    property = "title"
                ),
            ),
        )

        query.setCacheId(cacheKey)
        query.setPaging(offset, limit)

        val response = gamesApi.getScheduleItems(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Fetches one organisation by id with OrganisationRequestBuilder's fields, unpaged.
     */
    override suspend fun getCountry(countryId: String): Country {

        val query = OrganisationRequestBuilder
            .build(propFilterMapper)
        val response = gamesApi.getOrganisation(countryId, query.build())
        return response.toCoreModel()
    }

    /**
     * Requests only discipline ids. searchByQuery selects the search endpoint and searchById adds
     * an id key filter; with a null filter the plain query endpoint returns an unfiltered page.
     */
    override suspend fun getSearchSports(
        filter: SearchFilter?,
        offset: Int,
        limit: Int,
        by: OrderBy?,
    ): PageResponse<List<Sport>> {

        val query = QueryParams.Builder(
            DisciplineResponseDef,
            propFilterMapper,
        )
        query.addRootField(DisciplineResponseDef.ID)

        filter?.let {
            it.searchByQuery?.let { searchBy -> query.setQuery(searchBy) }
            it.searchById?.let { searchById -> query.putFilter("id", searchById) }
        }

        query.setPaging(offset, limit)

        val result = if (query.hasQuery()) {
            gamesApi.searchDisciplines(query.build())
        } else {
            gamesApi.queryDisciplines(query.build())
        }

        return result.toPageResponse(offset, moshi) { it.toCoreModel() }
    }

    /**
     * playerSession becomes the cache id, and the parameters are built in place before the session
     * is fetched through getScheduleSession by its raw id.
     */
    override suspend fun getPlayerSession(sessionId: VideoSessionId, playerSession: String?): VideoSession {
        val queryParams = VideoSessionRequestBuilder
            .build(propFilterMapper)
            .setCacheId(playerSession)
            .build()

        val response = gamesApi.getScheduleSession(sessionId.value, queryParams)

        return response.toCoreModel(coreModelCache)
    }

    /**
     * Collects every participation of one individual and merges them into a single Athlete.
     */
    override suspend fun getAthlete(individualId: String): Athlete {
        val query = ParticipantRequestBuilder
            .build(propFilterMapper)
        // Participants are filtered through the individual relation's id rather than fetched by a
        // participant id.
        query.putFilterForRelation(
            "individual",
            IndividualResponseDef.ID,
            individualId,
        )

        val response = gamesApi.getParticipants(query.build())
        val result = response
            .map { it.toCoreModel(dataCache = coreModelCache) }
            .toMutableList()

        // The first participation is the base, and sports and countries gather from all of them
        // with nulls skipped and no deduplication. Two participations in sports A and B for
        // country X give sports [A, B] and countries [X, X].
        result.firstOrNull()?.let { participant ->
            val sports = result.mapNotNull { it.sport }
            val countries = result.mapNotNull { it.country }

            return participant.copy(
                sports = sports,
                countries = countries,
            )
        }

        // With no matching participation an empty Athlete() is returned rather than an error.
        return Athlete()
    }

    /**
     * Fetches aggregates of one type, given by the filter's aggregateType value, and returns one
     * page.
     */
    override suspend fun getAggregates(filter: AggregatesFilter, offset: Int, limit: Int): PageResponse<List<Aggregate>> {
        val query = QueryParams.Builder(
            AggregateResponseDef,
            propFilterMapper,
        )
        query.putFilter("aggregateType", filter.aggregateType.value)
        query.setPaging(offset, limit)

        val response = gamesApi.getAggregates(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel() }
    }

    /**
     * Mirrors getSearchSports for organisations: only ids are requested, and query text selects
     * search over query.
     */
    override suspend fun getSearchCountries(filter: SearchFilter?, offset: Int, limit: Int, by: OrderBy?): PageResponse<List<Country>> {

        val query = QueryParams.Builder(
            OrganisationResponseDef,
            propFilterMapper,
        )
        query.addRootField(OrganisationResponseDef.ID)

        filter?.let {
            it.searchByQuery?.let { searchBy -> query.setQuery(searchBy) }
            it.searchById?.let { searchById -> query.putFilter("id", searchById) }
        }

        query.setPaging(offset, limit)

        val result = if (query.hasQuery()) {
            gamesApi.searchOrganisations(query.build())
        } else {
            gamesApi.queryOrganisations(query.build())
        }

        return result.toPageResponse(offset, moshi) { it.toCoreModel() }
    }

    /**
     * Builds a DisasterRecoveryMode from the uiElements of the configuration stored under the
     * given key.
     */
    override suspend fun getDisasterRecoveryMode(key: ConfigurationKey): DisasterRecoveryMode {
        val config = QueryParams.Builder(
            ConfigurationResponseDef,
            propFilterMapper,
        )
            .also {
                // The key is filtered on the server and looked up again locally, so the first
                // returned entry with that key is used.
                it.putFilter("key", key.key)
            }
            .let {
                gamesApi.getConfigurations(it.build())
            }
            .findConfigurationByKey(key.key)

        val uiModes = config?.uiElements
        // Comparing firstOrNull with null gives the same truth value as any. A missing
        // configuration or null uiElements makes both flags false.
        val isTodaysMedalsAvailable = uiModes?.firstOrNull {
            it.type == "global" && it.contentType == "medal"
        } != null

        val isTodaysScheduleAvailable = uiModes?.any {
            it.type == "global" && it.contentType == "schedule"
        } ?: false

        // hideMedals is set when a global element with contentType medal exists, and hideSchedule
        // when one with contentType schedule exists.
        val disasterRecoveryMode = DisasterRecoveryMode(
            hideMedals = isTodaysMedalsAvailable,
            hideSchedule = isTodaysScheduleAvailable,
        )
        return disasterRecoveryMode
    }

    /**
     * Queries medal counts with totals, colours, ranks, discipline and organisation, drops zero
     * totals, and returns one page sorted by medalSortType.
     */
    override suspend fun getMedalCounts(filter: MedalCountFilter, offset: Int, limit: Int): PageResponse<List<MedalCount>> {
        val query = QueryParams.Builder(
            MedalCountResponseDef,
            propFilterMapper,
        )
        query.includeProperties(
            listOf(
                "total",
                "gold",
                "silver",
                "bronze",
                "goldRank",
                "totalRank",
                "discipline",
                "organisation",
            ),
        )
        // Rows with a total of 0 are excluded through a doesNotContain predicate holding the
        // string 0.
        query.addFilter(
            FilterPredicate.doesNotContain(
                FilterableProp.MEDALCOUNT_TOTAL,
                listOf("0"),
            )
        )

        filter.sportId?.let {
            query.addFilter(FilterPredicate.equals(
                FilterableProp.MEDALCOUNT_SPORT_ID,
                it.value,
            ))
        }

        filter.countryId?.let {
            query.addFilter(FilterPredicate.equals(
                FilterableProp.MEDALCOUNT_COUNTRY_ID,
                it.value,
            ))
        }

        // GOLD_RANK and TOTAL_RANK sort by one rank. GOLD_RANK_AND_COUNTRY_CODE orders ties in
        // goldRank by the organisation's externalId. Any other value sets no sort.
        when (filter.medalSortType) {
            MedalSortType.GOLD_RANK -> {
                query.setSort(
                    QueryParams.SortProp(
                        property = "goldRank",
                    )
                )
            }
            MedalSortType.TOTAL_RANK -> {
                query.setSort(
                    QueryParams.SortProp(
                        property = "totalRank",
                    )
                )
            }
            MedalSortType.GOLD_RANK_AND_COUNTRY_CODE -> {
                query.setSorts(
                    listOf(
                        QueryParams.SortProp(
                            property = "goldRank",
                        ),
                        QueryParams.SortProp(
                            relation = "organisation",
                            property = "externalId",
                        ),
                    ),
                )
            }
            else -> Unit
        }

        // maxCount overrides limit when set.
        val limitValue = filter.maxCount ?: limit
        query.setPaging(offset, limitValue)

        val response = gamesApi.getMedalCounts(query.build())

        return response.toPageResponse(offset, moshi) { it.toCoreModel(coreModelCache) }
    }

    /**
     * Loads all configurations in one request and assembles AppConfigurations from the
     * competition, locale, analytics, video ad and RHB entries.
     */
    override suspend fun getAppConfigurations(): AppConfigurations {
        val configurations = QueryParams.Builder(
            ConfigurationResponseDef,
            propFilterMapper,
        )
            .let {
                // No filter is set, so every configuration comes back and each key is found
                // locally with findConfigurationByKey.
                gamesApi.getConfigurations(it.build())
            }
        val competitionConfiguration = configurations.findConfigurationByKey(ConfigurationKey.COMPETITION_CONFIGURATION.key)
        val localeConfiguration = configurations.findConfigurationByKey(ConfigurationKey.LOCALE_CONFIGURATION.key)
        val analyticsConfiguration = configurations.findConfigurationByKey(ConfigurationKey.ANALYTICS.key)
        val videoAdConfiguration = configurations.findConfigurationByKey(ConfigurationKey.VIDEO_ADS.key)
        val rhbConfig = configurations.findConfigurationByKey(ConfigurationKey.RHB_CONFIGURATION.key)

        // The RHB configuration's days take precedence over the competition's
        val days = rhbConfig?.days ?: competitionConfiguration?.days

        // Each locale string is used for both arguments of AppSettingsLocale. A null defaultLocale
        // or availableLocales leaves that field null.
        val locale = localeConfiguration?.defaultLocale?.let {
            AppSettingsLocale(it, it)
            }
        val localePairList = localeConfiguration?.availableLocales?.map {
            AppSettingsLocale(it, it)
        }
        // The converted days are sorted ascending by date, so three days supplied out of order
        // come back in calendar order; null days leave olympicDates null.
        val olympicDays = days?.map { it.toOlympicDate() }
            ?.sortedBy { it.date }
        // Day start offset, time zone and usePhasesFor come only from the competition
        // configuration, whichever source supplied the days.
        val dayStartOffsetMs = competitionConfiguration?.dayStartOffsetMs
        val olympicTimeZone = competitionConfiguration?.timezone?.toOlympicTimeZone()
        val videoAdConfigMap = videoAdConfiguration?.sources?.toVideoAdConfigMap()
        val analyticsAccountId = analyticsConfiguration?.video?.accountId
        val competitionUsePhasesFor = competitionConfiguration?.usePhasesFor
        // The featured country code comes only from the RHB configuration and stays null without
        // it.
        val rhbFOPCode = rhbConfig?.featuredOrganisationCode

        return AppConfigurations(
            olympicDates = olympicDays,
            dayStartOffsetMs = dayStartOffsetMs,
            defaultLocale = locale,
            availableLocales = localePairList,
            timeZone = olympicTimeZone,
            videoAdConfigs = videoAdConfigMap,
            videoAnalyticsAccountId = analyticsAccountId,
            phaseBasedSportsCodes = competitionUsePhasesFor,
            featuredCountryCode = rhbFOPCode,
        )
    }

    /**
     * Requests only discipline ids, optionally limited to disciplines with an ATHLETE participant
     * from countryId. The converted list is passed to coreModelCache.getSports, and a null result
     * from it becomes an empty list.
     */
    override suspend fun getSports(filter: SportsFilter, offset: Int, limit: Int): List<Sport> {
        val query = QueryParams.Builder(
            DisciplineResponseDef,
            propFilterMapper,
        )
        query.addRootField(DisciplineResponseDef.ID)
        query.setPaging(offset, limit)

        filter.countryId?.let {
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.DISCIPLINE_PARTICIPANT_COUNTRY_ID,
                    it.value
                )
            )
            query.addFilter(
                FilterPredicate.equals(
                    FilterableProp.DISCIPLINE_PARTICIPANT_TYPE,
                    IndividualType.ATHLETE.name
                )
            )
        }

        val response = gamesApi.getDisciplines(query.build())

        val result = response.map { it.toCoreModel() }

        return coreModelCache.getSports(result).orEmpty()
    }
}
