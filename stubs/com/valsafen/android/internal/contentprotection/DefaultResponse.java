// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an answer to a content protection request.
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import java.util.Map;

public class DefaultResponse implements Response {
    private final Request request;
    private final String url;
    private final int status;
    private final String statusText;
    private final Map<String, String> headers;
    private final byte[] body;

    public DefaultResponse(Request request, String url, int status, String statusText, Map<String, String> headers, byte[] body) {
        this.request = request;
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.body = body;
    }
}
