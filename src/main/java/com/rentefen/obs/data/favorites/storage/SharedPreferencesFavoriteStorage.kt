/*
 * Persists sport and country favorites in one SharedPreferences file. Each favorite's key is its
 * group prefix followed by its favorite text, and its value packs id, favorite and type value
 * joined by a separator. Lookups and removals rebuild the same key, so a get with the same text
 * finds what a save stored. Bulk reads scan every stored key for the group prefix and parse each
 * value back. Writes use apply, which updates the in-memory map at once and writes to disk later.
 */
package com.rentefen.obs.data.favorites.storage

import android.content.SharedPreferences
import com.rentefen.obs.core.model.favorite.Favorite
import com.rentefen.obs.core.model.favorite.FavoriteType

class SharedPreferencesFavoriteStorage(
    private val sharedPreferences: SharedPreferences
) : FavoriteStorage {

    override fun getSportFavorites(): List<Favorite> =
        getFavoritesByPrefix(SPORT_PREFIX)

    override fun getSportFavorite(favorite: String): Favorite? =
        getFavoriteByKey(buildKey(SPORT_PREFIX, favorite))

    /**
     * Saving the same favorite text again overwrites the earlier entry, because the key depends
     * only on the prefix and the text.
     */
    override fun saveSportFavorite(favorite: Favorite) {
        sharedPreferences.edit()
            .putString(buildKey(SPORT_PREFIX, favorite.favorite), serializeFavorite(favorite))
            .apply()
    }

    override fun removeSportFavorite(value: String) {
        sharedPreferences.edit()
            .remove(buildKey(SPORT_PREFIX, value))
            .apply()
    }

    override fun getCountryFavorites(): List<Favorite> =
        getFavoritesByPrefix(COUNTRY_PREFIX)

    override fun getCountryFavorite(favorite: String): Favorite? =
        getFavoriteByKey(buildKey(COUNTRY_PREFIX, favorite))

    override fun saveCountryFavorite(favorite: Favorite) {
        sharedPreferences.edit()
            .putString(buildKey(COUNTRY_PREFIX, favorite.favorite), serializeFavorite(favorite))
            .apply()
    }

    override fun removeCountryFavorite(value: String) {
        sharedPreferences.edit()
            .remove(buildKey(COUNTRY_PREFIX, value))
            .apply()
    }

    override fun clearFavorites() {
        val editor = sharedPreferences.edit()
        // Removes every key in this preferences file, not only keys starting with the sport or
        // country prefix.
        sharedPreferences.all.keys.forEach { key -> editor.remove(key) }
        editor.apply()
    }


    // region HELPERS
    private fun getFavoriteByKey(key: String): Favorite? {
        return sharedPreferences.getString(key, null)?.let(::parseFavorite)
    }

    private fun getFavoritesByPrefix(prefix: String): List<Favorite> {
        val preferencesMap = sharedPreferences.all.filterKeys { it.startsWith(prefix) }

        // Each value under the prefix must be a String or the cast throws, and a value that does
        // not split into exactly three parts is dropped from the list.
        return preferencesMap.mapNotNull { parseFavorite(it.value as String) }
    }
    // endregion

    // region UTILS
    private fun parseFavorite(raw: String): Favorite? {
        val favoriteParts = raw.split(FAVORITE_SEPARATOR)

        // If the id or favorite text contains the separator, the value splits into more than three
        // parts, so that entry reads back as null.
        if (favoriteParts.size != 3) return null

        // The second stored part, then the parsed type, then the first stored part are passed
        // positionally, which mirrors the order serializeFavorite writes them in.
        return Favorite(
            favoriteParts[1],
            FavoriteType.toFavoriteType(favoriteParts[2]),
            favoriteParts[0]
        )
    }

    private fun buildKey(keyPrefix: String, favorite: String): String {
        return "$keyPrefix$favorite"
    }

    private fun serializeFavorite(favorite: Favorite): String {
        return "${favorite.id}$FAVORITE_SEPARATOR${favorite.favorite}$FAVORITE_SEPARATOR${favorite.favoriteType.value}"
    }
    // endregion

    // region COMPANION
    companion object {
        private const val SPORT_PREFIX = "sport_"
        private const val COUNTRY_PREFIX = "country_"
        private const val FAVORITE_SEPARATOR = "#?#"
    }
    // endregion
}
