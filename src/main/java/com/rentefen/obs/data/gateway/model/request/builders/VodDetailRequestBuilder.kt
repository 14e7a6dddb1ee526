/*
 * Creates the query builder for a single VOD's details, asking for its own timing and title
 * properties plus selected fields of five related resources: stream, sprite sheet, schedule
 * session, thumbnail and tags.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.ResourceTagResponseDef
import com.rentefen.obs.data.gateway.model.response.SpriteSheetResponseDef
import com.rentefen.obs.data.gateway.model.response.VODResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoStreamResponseDef

object VodDetailRequestBuilder {

    fun buildRequest(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder {
        // def.ID supplies the id property name, so the id is requested under whatever name the
        // response def declares.
        val def: AbstractResponseDef = VODResponseDef
        // also returns the builder itself, so each include call's return value is discarded and
        // only its changes to that builder count.
        return QueryParams.Builder(def, propFilterMapper).also {
            it.includeProperties(listOf(def.ID, "duration", "start", "end", "title", "publishedAt", "videoType", "externalId"))
            it.includeRelationWithFields(
                "stream",
                VideoStreamResponseDef,
                listOf("start", "end", "alias", "streamType", "stream", "path", "tt", "manifestUrl")
            )
            it.includeRelationWithFields(
                "spriteSheet",
                SpriteSheetResponseDef,
                listOf("source", "columns", "rows", "tileWidth", "tileHeight", "tiles")
            )
            it.includeRelationWithFields(
                "ferScheduleSession",
                VideoSessionResponseDef,
                listOf("title", "disciplineCode")
            )
            it.includeRelationWithFields(
                "thumbnail",
                AssetResponseDef,
                listOf("source", "extra")
            )
            // Tags are requested with only tagType and value, without the organisation field that
            // the timeline marker query also asks for.
            it.includeRelationWithFields(
                "tags",
                ResourceTagResponseDef,
                listOf("tagType", "value")
            )
        }
    }

}
