/*
 * Loads content groups from the remote content API, filtered to the mobile category, and flattens
 * them into content items. If that list is empty, it reads a bundled English JSON asset instead.
 * Both the remote and the fallback paths go through flattenGroups, so items come out in the same
 * form either way.
 */
package com.rentefen.obs.data.multilanguage.gateway

import android.content.Context
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem
import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.multilanguage.model.MultiLanguageContentGroup
import com.rentefen.obs.data.multilanguage.model.TranslationResponseDef
import com.rentefen.obs.data.service.ContentApi
import com.rentefen.obs.data.util.AssetReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class MultiLanguageContentGatewayImpl(
    private val context: Context,
    private val gamesApi: ContentApi,
    private val propFilterMapper: FilterPredicateSerializer
) : MultiLanguageContentGateway {

    override suspend fun loadContent(language: String): List<MultiLanguageContentItem> {
        val params = QueryParams
            .Builder(
                schema = TranslationResponseDef,
                filterSerializer = propFilterMapper
            )
            .apply {
                putFilter("category", "mobile")
                // A page size of 999 asks for the whole set in one page; any groups past that
                // limit are not fetched.
                setPaging(pageSize = 999, view = "plain")
            }
            .build()
        val result = gamesApi.getContentCopy(params)
        val list = flattenGroups(result)
        // An empty remote list, whether it has no groups or only groups with no strings, falls
        // through to the asset.
        if(list.isNotEmpty()) {
            return list
        }
        // Fall back to the bundled English strings when the remote content is empty
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, MultiLanguageContentGroup::class.java)
        // A new Moshi instance is built on each fallback, so the grouped adapter is looked up
        // again on every call.
        val groups = Moshi.Builder().build()
            .adapter<List<MultiLanguageContentGroup>>(type)
            .fromJson(AssetReader.readAsset(context, "languages/en-GB-grouped.json"))
        // fromJson returns null when the asset holds a JSON null; that case yields an empty list
        // rather than failing.
        return flattenGroups(groups ?: emptyList())
    }

    /**
     * Keeps group order, then item order within each group; for example, groups with 2 and 3
     * strings give 5 items.
     */
    private fun flattenGroups(groups: List<MultiLanguageContentGroup>): List<MultiLanguageContentItem> {
        val list = arrayListOf<MultiLanguageContentItem>()
        groups.forEach {
            list.addAll(it.toContentItems())
        }
        return list
    }

}
