/*
 * Converts lists between translated-text rows and MultiLanguageContentItem models. Going to rows,
 * every item in the batch is tagged with the single locale given; going back, the locale is
 * dropped.
 */
package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem

internal object LanguageContentItemMapper {
    fun toMultiLanguageContentItems(
        entities: List<LanguageContentItemEntity>
    ) = entities.map(LanguageContentItemEntity::toMultiLanguageContentItem)

    fun toLanguageContentItems(
        items: List<MultiLanguageContentItem>,
        locale: String
    ) = items.map { multiLanguageContentItem ->
        LanguageContentItemEntity.fromMultiLanguageContentItem(
            multiLanguageContentItem,
            locale
        )
    }
}
