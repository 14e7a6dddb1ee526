/*
 * Identifies each kind of content that ContentCache methods take as their type argument.
 */
package com.rentefen.obs.data.gateway.internal

enum class ContentType
{
    COUNTRIES,
    SPORTS,
    VENUES,
    CONTACTS,
    CONFIGURATIONS,
    MULTILANGUAGE_CONTENT,
    WIDGET_CONFIGS,
    OLYPMIC_DATE_AGGREGATES,
    DISASTER_RECOVERY_MODE
}
