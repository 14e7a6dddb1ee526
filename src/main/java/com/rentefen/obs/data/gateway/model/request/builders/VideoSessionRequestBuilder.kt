/*
 * Builds the base query for video sessions, with schedule and broadcast properties and four
 * relations that each carry their own field list: fields of play, the thumbnail asset,
 * commentaries and the stream. It then adds the ferVod and spriteSheet relations, along with the
 * fields for the VOD and sprite-sheet types they lead to.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.FieldOfPlayResponseDef
import com.rentefen.obs.data.gateway.model.response.SpriteSheetResponseDef
import com.rentefen.obs.data.gateway.model.response.VODResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoCommentaryResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoStreamResponseDef

object VideoSessionRequestBuilder {
    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(VideoSessionResponseDef, propFilterMapper)
            .includeProperties(listOf("title", "start", "end", "broadcastPublished", "broadcastUnpublished", "state", "disciplineCode", "superSession", "sessionType", "externalId", "ferVod"))
            .includeRelationWithFields("fieldsOfPlay", FieldOfPlayResponseDef, listOf("name", "code"))
            .includeRelationWithFields("thumbnail", AssetResponseDef, listOf("source", "extra"))
            .includeRelationWithFields("commentaries", VideoCommentaryResponseDef, listOf("name", "title", "sortOrder"))
            .includeRelationWithFields("stream", VideoStreamResponseDef, listOf("start", "end", "alias", "streamType", "stream", "tt", "manifestUrl"))
            .addFields(VideoCommentaryResponseDef, listOf("name", "title", "sortOrder"))
            .includeRelations(listOf("ferVod", "spriteSheet"))
            .addFields(VODResponseDef, listOf("spriteSheet", "videoType"))
            .addFields(SpriteSheetResponseDef, listOf("source", "columns", "rows", "tileWidth", "tileHeight", "tiles"))
}
