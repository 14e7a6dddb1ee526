// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: answers the request for the player page's URL with the page built for it.
package com.valsafen.android.internal.util.webinterceptor;

import android.content.Context;
import android.net.Uri;
import com.valsafen.android.internal.webview.PlayerHtmlBuilder;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class UrlInterceptor implements WebInterceptor {
    private final Context context;
    private final PlayerHtmlBuilder htmlBuilder;
    private final Uri url;

    public UrlInterceptor(Context context, PlayerHtmlBuilder htmlBuilder, Uri url) {
        this.context = context;
        this.htmlBuilder = htmlBuilder;
        this.url = url;
    }

    @Override
    public ResponseData shouldInterceptRequest(RequestData request) {
        if (!url.equals(request.getUrl())) {
            return null;
        }
        byte[] html = htmlBuilder.getHtml(context).getBytes(StandardCharsets.UTF_8);
        return new ResponseData("text/html", "UTF-8", new ByteArrayInputStream(html));
    }
}
