/*
 * Stores one translated text entry per Room row and converts to and from MultiLanguageContentItem.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import androidx.room.Entity
import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem

/**
 * The composite key lets one key exist once per locale; e.g. a key stored for two locales gives
 * two rows.
 */
@Entity(primaryKeys = ["key", "locale"])
data class LanguageContentItemEntity(
    val key: String,
    val value: String,
    val locale: String
) {

    /**
     * The locale is dropped here, so the caller must know which locale it loaded.
     */
    fun toMultiLanguageContentItem(): MultiLanguageContentItem =
        MultiLanguageContentItem(
            key = key,
            value = value
        )

    companion object {
        // The model carries no locale, so the caller must supply the one to store with it.
        fun fromMultiLanguageContentItem(
            multiLanguageContentItem: MultiLanguageContentItem,
            locale: String
        ): LanguageContentItemEntity =
            LanguageContentItemEntity(
                key = multiLanguageContentItem.key,
                value = multiLanguageContentItem.value,
                locale = locale
            )
    }
}
