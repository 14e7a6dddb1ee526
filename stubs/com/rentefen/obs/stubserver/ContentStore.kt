// Stand-in for the content service's data and its JSON:API queries: every resource of the JSON:API
// documents in the data folder (the app's sample-data assets), merged by type and id, answered as
// the app asks: filter[path]=value and filter=[{name, op, val}…] (eq, isnot, in, notin, between,
// lt, gt, isnotnull, and/or/intersect/combine; paths go through relationships), query (text),
// sort, aggregate[…Count] (related resources that pass the given filters), page[offset]/[limit]/
// [size] with meta.pagination, include, and fields[type] (only the fields asked for). The app builds
// its items from what a reply holds, so the data's resources keep every attribute and every to-one
// linkage whatever fields[type] names (a to-one resource not included is read as its id alone);
// their to-many linkages, which the app reads as included resources, stay as fields[type] names.
package com.rentefen.obs.stubserver

import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class ContentStore(dataDir: File) {

    private val resources = LinkedHashMap<String, JSONObject>()

    init {
        dataDir.walk().filter { it.isFile && it.extension == "json" }.sorted().forEach { file ->
            val document = runCatching { JSONObject(file.readText()) }.getOrNull() ?: return@forEach
            listOf(document.opt("data"), document.opt("included")).forEach { part -> objects(part).forEach(::put) }
        }
    }

    /** Adds [resource], or merges its attributes and relationships into the one held; true when new. */
    @Synchronized
    fun put(resource: JSONObject): Boolean {
        val held = resources[key(resource)]
        if (held == null) {
            resources[key(resource)] = JSONObject(resource.toString())
            return true
        }
        listOf("attributes", "relationships").forEach { part ->
            val into = held.optJSONObject(part) ?: JSONObject().also { held.put(part, it) }
            resource.optJSONObject(part)?.let { from -> from.keys().forEach { into.put(it, from.get(it)) } }
        }
        return false
    }

    @Synchronized
    fun get(type: String, id: String): JSONObject? = resources["$type/$id"]

    /** The resources of [type] whose value at [path] (as filter[path] reads it) is [value]. */
    @Synchronized
    fun having(type: String, path: String, value: String): List<JSONObject> =
        resources.values.filter { it.getString("type") == type && value in values(it, path.split('.'), value) }

    /** The document for one resource, with what [url] asks to include; null when there is none. */
    @Synchronized
    fun single(type: String, id: String, url: HttpUrl): JSONObject? {
        val resource = get(type, id) ?: return null
        return JSONObject().put("data", shaped(resource, url, whole = true))
            .put("included", JSONArray(included(listOf(resource), url).map { shaped(it, url) }))
    }

    /** The document for a collection of [type], as the query of [url] asks. */
    @Synchronized
    fun collection(type: String, url: HttpUrl): JSONObject {
        var found = resources.values.filter { it.getString("type") == type }
        url.queryParameterNames.filter { it.startsWith("filter[") }.forEach { name ->
            val path = name.removePrefix("filter[").removeSuffix("]").split('.')
            val wanted = url.queryParameter(name).orEmpty().split(',')
            found = found.filter { resource -> values(resource, path, wanted.first()).any { it in wanted } }
        }
        url.queryParameter("filter")?.let { filters ->
            found = found.filter { resource -> objects(JSONArray(filters)).all { matches(resource, it) } }
        }
        url.queryParameter("query")?.lowercase()?.let { text ->
            found = found.filter { resource ->
                val attributes = resource.optJSONObject("attributes") ?: JSONObject()
                attributes.keys().asSequence().any { (attributes.opt(it) as? String)?.lowercase()?.contains(text) == true }
            }
        }
        url.queryParameter("sort")?.split(',')?.reversed()?.forEach { key ->
            val path = key.removePrefix("-").split('.')
            val ascending = Comparator<JSONObject> { a, b -> compareValues(values(a, path).firstOrNull(), values(b, path).firstOrNull()) }
            found = found.sortedWith(if (key.startsWith("-")) ascending.reversed() else ascending)
        }
        val count = found.size
        val offset = url.queryParameter("page[offset]")?.toInt() ?: 0
        val limit = (url.queryParameter("page[limit]") ?: url.queryParameter("page[size]"))?.toInt()
        val page = found.drop(offset).let { if (limit != null) it.take(limit) else it }
        val pagination = JSONObject().put("count", count)
        if (limit != null && limit > 0) {
            pagination.put("page", offset / limit + 1).put("pages", (count + limit - 1) / limit)
        }
        return JSONObject()
            .put("data", JSONArray(page.map { shaped(aggregated(it, url), url, whole = true) }))
            .put("included", JSONArray(included(page, url).map { shaped(it, url) }))
            .put("meta", JSONObject().put("pagination", pagination))
    }

    /** aggregate[xCount]=[filters]: the number of the resource's related "xs" that pass the filters. */
    private fun aggregated(resource: JSONObject, url: HttpUrl): JSONObject {
        val aggregates = url.queryParameterNames.filter { it.startsWith("aggregate[") }
            .filter { linkage(resource, relationOf(it)).isNotEmpty() }
        if (aggregates.isEmpty()) return resource
        val copy = JSONObject(resource.toString())
        val attributes = copy.optJSONObject("attributes") ?: JSONObject().also { copy.put("attributes", it) }
        aggregates.forEach { name ->
            val filters = objects(JSONArray(url.queryParameter(name)))
            val related = linkage(resource, relationOf(name)).mapNotNull { get(it.getString("type"), it.getString("id")) }
            attributes.put(name.removePrefix("aggregate[").removeSuffix("]"), related.count { r -> filters.all { matches(r, it) } })
        }
        return copy
    }

    /**
     * Sparse fieldsets: with fields[type], a resource of that type keeps only the fields named, and
     * when [whole] (the data) also its attributes and to-one linkages.
     */
    private fun shaped(resource: JSONObject, url: HttpUrl, whole: Boolean = false): JSONObject {
        val fields = url.queryParameter("fields[${resource.getString("type")}]")?.split(',') ?: return resource
        val copy = JSONObject().put("type", resource.get("type")).put("id", resource.get("id"))
        listOf("attributes", "relationships").forEach { part ->
            val from = resource.optJSONObject(part) ?: return@forEach
            val kept = from.keys().asSequence().filter { name ->
                name in fields || whole && (part == "attributes" || from.getJSONObject(name).opt("data") !is JSONArray)
            }
            copy.put(part, JSONObject().also { into -> kept.forEach { into.put(it, from.get(it)) } })
        }
        return copy
    }

    private fun relationOf(aggregate: String) = aggregate.removePrefix("aggregate[").removeSuffix("Count]") + "s"

    private fun included(primary: List<JSONObject>, url: HttpUrl): List<JSONObject> {
        val found = LinkedHashMap<String, JSONObject>()
        url.queryParameter("include")?.split(',')?.filter { it.isNotEmpty() }?.forEach { include ->
            var level = primary
            include.split('.').forEach { relation ->
                level = level.flatMap { resource ->
                    linkage(resource, relation).mapNotNull { get(it.getString("type"), it.getString("id")) }
                }
                level.forEach { found[key(it)] = it }
            }
        }
        primary.forEach { found.remove(key(it)) }
        return found.values.toList()
    }

    private fun matches(resource: JSONObject, filter: JSONObject): Boolean {
        val operator = filter.getString("op")
        val wanted = filter.opt("val")
        if (operator in listOf("and", "or", "intersect", "combine")) {
            val parts = objects(wanted)
            return if (operator == "or") parts.any { matches(resource, it) } else parts.all { matches(resource, it) }
        }
        val found = values(resource, filter.getString("name").split('.'), wanted?.toString())
        val list = (wanted as? JSONArray)?.let { array -> (0 until array.length()).map { array.get(it).toString() } }
        return when (operator) {
            "eq" -> wanted.toString() in found
            "isnot" -> wanted.toString() !in found
            "in" -> list.orEmpty().any { it in found }
            "notin" -> list.orEmpty().none { it in found }
            "between" -> found.any { compareValues(it, list!![0]) >= 0 && compareValues(it, list[1]) <= 0 }
            "lt" -> found.any { compareValues(it, wanted.toString()) < 0 }
            "gt" -> found.any { compareValues(it, wanted.toString()) > 0 }
            "isnotnull" -> found.isNotEmpty() == (wanted != false)
            else -> false
        }
    }

    /**
     * The values at [path] (relationships, then an attribute or "id"), as strings. A boolean that a
     * resource does not carry counts as false when [wanted] is a boolean.
     */
    private fun values(resource: JSONObject, path: List<String>, wanted: String? = null): List<String> {
        val name = path.first()
        if (path.size == 1) {
            if (name == "id") return listOf(resource.getString("id"))
            return when (val value = resource.optJSONObject("attributes")?.opt(name)) {
                null, JSONObject.NULL -> if (wanted == "true" || wanted == "false") listOf("false") else emptyList()
                is JSONArray -> (0 until value.length()).map { value.get(it).toString() }
                else -> listOf(value.toString())
            }
        }
        val links = linkage(resource, name)
        if (path.size == 2 && path[1] == "id") return links.map { it.getString("id") }
        return links.mapNotNull { get(it.getString("type"), it.getString("id")) }.flatMap { values(it, path.drop(1), wanted) }
    }

    private fun linkage(resource: JSONObject, relation: String): List<JSONObject> =
        objects(resource.optJSONObject("relationships")?.optJSONObject(relation)?.opt("data"))

    /**
     * Numbers by value, dates and times by moment (written with "T" or a space, "Z" for UTC), other
     * values as text; what is missing sorts last.
     */
    private fun compareValues(a: String?, b: String?): Int {
        if (a == null || b == null) return if (a == b) 0 else if (a == null) 1 else -1
        val x = a.toDoubleOrNull()
        val y = b.toDoubleOrNull()
        return if (x != null && y != null) x.compareTo(y) else moment(a).compareTo(moment(b))
    }

    private fun moment(value: String) =
        if (Regex("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:.*").matches(value)) value.replace('T', ' ').removeSuffix("Z") else value

    private fun key(resource: JSONObject) = resource.getString("type") + "/" + resource.getString("id")

    private fun objects(value: Any?): List<JSONObject> = when (value) {
        is JSONObject -> listOf(value)
        is JSONArray -> (0 until value.length()).mapNotNull { value.optJSONObject(it) }
        else -> emptyList()
    }
}
