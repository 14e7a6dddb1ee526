package com.rentefen.obs.data.database.entities.appconfigurations

import com.rentefen.obs.core.model.multilanguage.MultiLanguageContentItem

internal fun List<LanguageContentItemEntity>.toMultiLanguageContentItems(
) = map(LanguageContentItemEntity::toMultiLanguageContentItem)

/**
 * Every item in the list gets the same locale, so call this once per language.
 */
internal fun List<MultiLanguageContentItem>.toLanguageContentItems(
    locale: String
) = map { multiLanguageContentItem ->
    LanguageContentItemEntity.fromMultiLanguageContentItem(
        multiLanguageContentItem,
        locale
    )
}
