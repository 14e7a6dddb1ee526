/*
 * Announces every ContentProtectionIntegrationInit from an IntegrationRegistry to JavaScript, and
 * builds a ContentProtectionBridge for one of them on request. The constructor exposes this object
 * as the downward bridge, registers the inits that already exist and then subscribes to new ones.
 * Each registration stores the init under a sequential id and evaluates a script that carries that
 * id. JavaScript later passes the id and a DRM configuration JSON to
 * buildContentProtectionIntegration, and every bridge built this way shares one CallbackBridge.
 */
package com.valsafen.android.internal.contentprotection;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.bridge.CallbackBridge;
import com.valsafen.android.internal.contentprotection2.IntegrationRegistry;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.ResultCallback;
import com.valsafen.android.internal.util.json.SourceJson;

import java.util.HashMap;
import java.util.Map;

public class ContentProtectionIntegrationBridge {

    private static final String CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER =
        "contentProtectionIntegrationCallbackHandler";
    private static final String CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE =
        "contentProtectionIntegrationDownwardBridge";

    /**
     * Ids run 0, 1, 2, … in registration order; entries are never removed.
     */
    private final Map<Integer, ContentProtectionIntegrationInit> idToInit =
        new HashMap<>();

    private final JavaScriptBridge javaScript;
    private final IntegrationRegistry initProvider;
    private final CallbackBridge callbackHandler;

    /**
     * Kept in a field so detachInitProvider can remove the same instance that was added.
     */
    private final ResultCallback<ContentProtectionIntegration2> integrationInitResultCallback;

    public ContentProtectionIntegrationBridge(
        JavaScriptBridge javaScript,
        IntegrationRegistry initProvider
    ) {
        this.javaScript = javaScript;
        this.initProvider = initProvider;
        this.callbackHandler =
            new CallbackBridge(
                javaScript,
                CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER
            );

        // Exposed before any init is registered, so the registration scripts evaluated below can
        // already call into this object.
        this.javaScript.addJavascriptInterface(this, CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE);

        this.integrationInitResultCallback =
            new ResultCallback<ContentProtectionIntegration2>() {
                @Override
                public void onResult(
                    ContentProtectionIntegration2 result
                ) {
                    registerInit(result);
                }
            };

        // Any initializer that is already there
        for (ContentProtectionIntegrationInit init : this.initProvider.getIntegrations()) {
            registerInit(init);
        }

        // Get notified about new ones
        this.initProvider.addCallback(this.integrationInitResultCallback);
    }

    @JavascriptInterface
    public ContentProtectionBridge buildContentProtectionIntegration(
        int id,
        String drmConfiguration
    ) {
        ContentProtectionIntegrationInit integrationInit = idToInit.get(
            id
        );
        // An unknown id throws IllegalArgumentException back to the JavaScript caller.
        if (integrationInit == null) {
            throw new IllegalArgumentException(
                "No ContentProtectionIntegrationInit exists with the given id."
            );
        }
        // A parse failure and an exception from integrationInit.build both end in the same
        // IllegalArgumentException message, and the original exception is not attached.
        try {
            DRMConfiguration config = SourceJson.fromJson(drmConfiguration, DRMConfiguration.class);
            return new ContentProtectionBridge(integrationInit.build(config), callbackHandler);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not deserialize DRMConfiguration.");
        }
    }

    private void registerInit(
        ContentProtectionIntegrationInit integrationInit
    ) {
        // Uses the map size as the next id; because entries are never removed, the ids stay
        // unique, so with two inits registered the next one gets 2.
        int lastId = idToInit.size();
        idToInit.put(lastId, integrationInit);

        // The id and key system are placed between double quotes without escaping, so they must
        // not contain quotes or backslashes. For id "a", key system "b" and lastId 0 this yields
        // ValsaFen.registerContentProtectionIntegration("a","b",contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(0));
        String script = String.format(
            "ValsaFen.registerContentProtectionIntegration(" +
                "\"%s\"," +
                "\"%s\"," +
                "contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(%s)" +
                ");",
            integrationInit.getIntegrationId(),
            integrationInit.getKeySystem(),
            lastId
        );
        javaScript.evaluateJavaScript(script);
    }

    /**
     * Afterwards new inits are no longer announced, but inits that were already registered can
     * still be built.
     */
    public void detachInitProvider() {
        this.initProvider.removeCallback(
            this.integrationInitResultCallback
        );
    }
}
