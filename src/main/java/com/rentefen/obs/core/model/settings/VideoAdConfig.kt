/*
 * Holds preroll, midroll and postroll ad tag strings and builds a copy with placeholders filled
 * for a sport, organizations and locale. In debug mode the preroll becomes a fixed sample tag
 * while midroll and postroll are still filled.
 */
package com.rentefen.obs.core.model.settings

data class VideoAdConfig(
    val preroll: String? = null,
    val midroll: String? = null,
    val postroll: String? = null
) {

    /**
     * Literal replaces run in order; tokens missing from the tag are ignored, and an empty
     * sportCode simply deletes {disciplineCodes}.
     */
    private fun String.replacePlaceholders(
        sportCode: String,
        organizationCodes: String,
        locale: String,
    ): String = this
        .replace("{disciplineCodes}", sportCode)
        .replace("{organizationCodes}", organizationCodes)
        .replace("{locale}", locale)

    /**
     * Null slots stay null; organizations are comma-joined, so [A, B] becomes "A,B" and an empty
     * list removes the token.
     */
    fun getAdConfigWithParams(
        sportCode: String = "",
        organizationCodes: List<String> = emptyList(),
        locale: String,
        isDebugMode: Boolean,
    ) = VideoAdConfig(
        preroll = if (isDebugMode) getDebugPrerollAd() else preroll?.replacePlaceholders(
            sportCode = sportCode,
            organizationCodes = organizationCodes.joinToString(","),
            locale = locale
        ),
        midroll = midroll?.replacePlaceholders(
            sportCode = sportCode,
            organizationCodes = organizationCodes.joinToString(","),
            locale = locale
        ),
        postroll = postroll?.replacePlaceholders(
            sportCode = sportCode,
            organizationCodes = organizationCodes.joinToString(","),
            locale = locale
        )
    )

    // Public sample VAST ad tag used as preroll in debug mode
    private fun getDebugPrerollAd() =
        "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator="
}
