/*
 * Produces the HTML page for the player's web view by reading a template asset and filling its
 * placeholder markers, one after another, with inlined styles and scripts. The constructor fixes
 * the configuration, the optional cast options provider and the globalOnly flag. getHtml runs
 * buildHtml, which derives feature flags from these, picks which resources to inline, and finally
 * writes the receiver id, two boolean flags and the serialized player configuration into the page.
 * A feature that is turned off leaves a marker comment in place of its resource.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.cast.framework.OptionsProvider;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.internal.PlayerConfiguration;
import com.valsafen.android.internal.util.AssetLoader;
import com.valsafen.android.internal.util.ResourceReader;
import com.valsafen.android.internal.util.json.SourceJson;

/**
 * Builds the player HTML page from the player configuration.
 */
public class PlayerHtmlBuilder {
    /**
     * Supplies the style and script path lists, ads, analytics and picture-in-picture settings,
     * and is serialized into the page by the last replacement step.
     */
    private final ValsaFenConfig config;
    /**
     * May be null. Null turns off the cast sender script and leaves the receiver id blank.
     */
    private final OptionsProvider castOptionsProvider;
    /**
     * When true, the page gets the core title, the cache helper script is inlined and
     * __GLOBAL_ONLY__ becomes true. When false, the title names the web view and a not-loaded
     * marker replaces the cache helper.
     */
    private final boolean globalOnly;

    public PlayerHtmlBuilder(ValsaFenConfig config, OptionsProvider castOptionsProvider, boolean globalOnly) {
        this.config = config;
        this.castOptionsProvider = castOptionsProvider;
        this.globalOnly = globalOnly;
    }

    /**
     * Scans the configured analytics entries in order and returns true at the first one whose
     * integration equals the given one. An empty list gives false. The result decides whether the
     * analytics plugin script is inlined.
     */
    private static boolean hasAnalytics(ValsaFenConfig config, AnalyticsIntegration integration) {
        for (AnalyticsDescription analytics : config.getAnalytics()) {
            if (analytics.getIntegration().equals(integration)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get basic player HTML page, based on the player configuration.
     *
     * @param context the context used to read the page template
     * @return simple default page a ValsaFen can be added to.
     */
    public String getHtml(Context context) {
        // Rebuilds the page on every call and re-reads every asset and resource, since nothing is
        // cached.
        return buildHtml(context);
    }

    /**
     * Construct ValsaFen HTML initializing player, valsafen.js,
     * valsafen.css, sdk-utils.js, javascript-interface-callback-utils.js and com.valsafen.android.ValsaFenConfig parameters.
     *
     * @param context the context used to read the page template
     * @return HTML as text, as described above
     */
    private String buildHtml(Context context) {
        // Reads the cast options once, so the same receiver id feeds both the template token and
        // PlayerConfiguration.fromConfig.
        String castAppId = castOptionsProvider != null ?
                castOptionsProvider.getCastOptions(context).getReceiverApplicationId() :
                "";

        boolean chromecast = castOptionsProvider != null;
        // The ads script is inlined only when the ads configuration exists and has a
        // googleImaConfiguration that is not usingNativeIma. Each null check short-circuits before
        // the next getter runs.
        boolean googleIma = config.getAds() != null &&
                config.getAds().googleImaConfiguration() != null &&
                !config.getAds().googleImaConfiguration().usingNativeIma();
        // Requires API 26 (O) or higher and a picture-in-picture configuration. For example, SDK
        // 25 with a configuration still gets the not-loaded marker.
        boolean pip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                config.getPipConfiguration() != null;

        // Replacements run in order on the growing string, so a token such as __GLOBAL_ONLY__ that
        // appears inside an already inlined resource is also replaced by a later step. The path
        // lists, receiver id and configuration JSON use literal replace, while the other steps use
        // replaceAll, whose replacement text gives '$' and '\' special meaning. Default CSS is
        // inlined only when defaultCss is set and the player is not chromeless. Two markers are
        // always replaced by a fixed not-loaded comment, whatever the configuration.
        return AssetLoader.readAsset("valsafen/player.template.html", context)
            .replaceAll("<!-- PAGE_TITLE_GOES_HERE -->",
                globalOnly ? "ValsaFen Core" : "ValsaFen WebView")
            .replaceAll("<!-- DEFAULT_CSS_GOES_HERE -->",
                config.defaultCss() && !config.isChromeless() ?
                    ResourceReader.readStyle("valsafen/ui.css") :
                    "<!-- VALSAFEN_CSS_NOT_LOADED -->")
            .replaceAll("<!-- SDK_CSS_GOES_HERE -->",
                ResourceReader.readStyle("valsafen/sdk-ui.css"))
            .replace("<!-- CSS_PATHS_GOES_HERE -->",
                ResourceReader.readStyles(config.getCssPaths()))
            .replaceAll("<!-- SERIALIZER_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/serializer.js"))
            .replaceAll("<!-- SDK_UTILS_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/sdk-utils.js"))
            .replaceAll("<!-- EVENT_PROCESSORS_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/event-processors.js"))
            .replaceAll("<!-- CHROMECAST_SENDER_JS_GOES_HERE -->",
                chromecast ?
                    ResourceReader.readScript("valsafen/chromecast-sender.js") :
                    "<!-- CHROMECAST_SENDER_JS_NOT_LOADED -->")
            .replaceAll("<!-- GOOGLE_IMA_JS_GOES_HERE -->",
                googleIma ?
                    ResourceReader.readScript("https://imasdk.googleapis.com/js/sdkloader/ima3.js") :
                    "<!-- GOOGLE_IMA_NOT_LOADED -->")
            .replaceAll("<!-- YOUBORA_JS_GOES_HERE -->",
                hasAnalytics(config, AnalyticsIntegration.YOUBORA) ?
                    ResourceReader.readScript("https://smartplugin.youbora.com/v6/js/adapters/valsafen2/6.7.7/sp.min.js" ) :
                    "<!-- YOUBORA_NOT_LOADED -->")
            .replaceAll("<!-- VALSAFEN_CONVIVA_JS -->", "<!-- CONVIVA_NOT_LOADED -->")
            .replaceAll("<!-- CONVIVA_SDK_GOES_HERE -->", "<!-- CONVIVA_NOT_LOADED -->")
            .replaceAll("<!-- CALLBACK_UTILS_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/javascript-interface-callback-utils.js"))
            .replaceAll("<!-- SEGMENT_DOWNLOAD_HELPER_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/segment-download-helper.js"))
            .replaceAll("<!-- CACHE_HELPER_JS_GOES_HERE -->",
                globalOnly ?
                    ResourceReader.readScript("valsafen/cache-helper.js") :
                    "<!-- CACHE_HELPER_JS_NOT_LOADED -->")
            .replaceAll("<!-- VALSAFEN_JS_GOES_HERE -->",
                ResourceReader.readScript(config.isChromeless() ?
                    "valsafen/ValsaFen.chromeless.js" :
                    "valsafen/ValsaFen.js"))
            .replaceAll("<!-- FULLSCREEN_JS_GOES_HERE -->",
                ResourceReader.readScript("valsafen/fullscreen.js"))
            .replaceAll("<!-- PIP_JS_GOES_HERE -->",
                pip ?
                    ResourceReader.readScript("valsafen/pip-utils.js") :
                    "<!-- PIP_JS_NOT_LOADED -->")
            .replace("<!-- JS_PATHS_GOES_HERE -->",
                ResourceReader.readScripts(config.getJsPaths()))
            .replace("<!-- PRETHEO_JS_PATHS_GOES_HERE -->",
                ResourceReader.readScripts(config.getJsPathsPre()))
            .replace("__CHROMECAST_RECEIVER_APPID_GOES_HERE__", castAppId)
            .replaceAll("__CHROMELESS_ENABLED__", String.valueOf(config.isChromeless()))
            .replaceAll("__GLOBAL_ONLY__", String.valueOf(globalOnly))
            .replace("__PLAYER_CONFIGURATION_GOES_HERE__", SourceJson.toJson(PlayerConfiguration.fromConfig(config, castAppId)));
    }
}
