/*
 * Connects a YoSpace session to the web player UI in both directions: it receives ad clicks from
 * JavaScript and forwards them to the session, and it pushes ad creatives to the UI by evaluating
 * JavaScript. A session must be set before clicks have any effect.
 */
package com.valsafen.android.internal.ads.yospace;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.SourceJson;
import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;

public class YoSpaceUiBridge {

    private JavaScriptBridge javaScript;
    private Session session;

    public YoSpaceUiBridge(JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Runs on the JavaScript bridge's thread, so the session field is read once into a local and
     * checked before use.
     */
    @JavascriptInterface
    public void reportAdClick(String type, String clickThruUrl) {
        Session session = this.session;
        if (session == null) {
            return;
        }

        // Any type other than the exact string nonlinear is reported as a linear click, and the
        // URL is then not passed on.
        if (type.equals("nonlinear")) {
            session.onNonlinearClickThrough(clickThruUrl);
        } else {
            session.onLinearClickThrough();
        }
    }

    public void showAds(ArrayList<AdCreative> ads) {
        // The creatives are serialised to a JSON array and embedded as the call argument, giving a
        // string such as yoSpaceUiBridge.showUiFor([{...}]).
        String adsJson = SourceJson.toJson(ads);
        javaScript.evaluate("yoSpaceUiBridge.showUiFor(" + adsJson + ")");
    }

    public void removeAllAds() {
        javaScript.evaluate("yoSpaceUiBridge.removeAllAds();");
    }
}
