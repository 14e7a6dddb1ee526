/*
 * Tag categories whose string values equal their constant names, which ResourceTag compares
 * against tagType.
 */
package com.rentefen.obs.core.model.video

enum class ResourceTagType(val value: String) {
    OLYMPIC_DATE("OLYMPIC_DATE"),
    PHOTO_CATEGORY("PHOTO_CATEGORY"),
    VOD_CATEGORY("VOD_CATEGORY"),
    ENTITY_REFERENCE("ENTITY_REFERENCE");
}
