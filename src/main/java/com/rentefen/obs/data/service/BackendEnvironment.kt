/*
 * Groups the base URLs, SSL key strings, name server, environment id and version file URL that one
 * backend setup needs. The nested enum pairs each environment with a short code and a display
 * label.
 */
package com.rentefen.obs.data.service

data class BackendEnvironment(
    val contentServerUrl: String,
    val notificationServiceUrl: String,
    val meteringServerUrl: String,
    val identityServerUrl: String,
    val webviewServerUrl: String,
    val assetsServerUrl: String,
    val sslKeys: List<String>,
    val domainNameServer: String,
    val environmentId : String,
    val appVersionFileUrl : String) {

    enum class Environment(val definition: String, val label: String) {
        ACCEPTANCE("acc", "Acceptance"),
        DEVELOPMENT("dev", "Development"),
        TEST("test", "Testing"),
        TEST_ZEUS("testzeus", "Testing Zeus"),
        TEST_APOLLO("apollo", "Testing Apollo"),
        PRODUCTION("prod", "Production")
    }
}
