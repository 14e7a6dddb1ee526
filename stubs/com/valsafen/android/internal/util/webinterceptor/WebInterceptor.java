// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: may answer a request of the player page itself.
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public interface WebInterceptor {
    /** The answer to the request, or null to let the web view fetch it. */
    ResponseData shouldInterceptRequest(RequestData request);

    class RequestData {
        private final Uri url;
        private final String method;
        private final Map<String, String> headers;

        public RequestData(Uri url, String method, Map<String, String> headers) {
            this.url = url;
            this.method = method;
            this.headers = headers;
        }

        public Uri getUrl() {
            return url;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    class ResponseData {
        private final String mimeType;
        private final String encoding;
        private final InputStream data;

        public ResponseData(String mimeType, String encoding, InputStream data) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.data = data;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getEncoding() {
            return encoding;
        }

        public int getStatusCode() {
            return 200;
        }

        public String getReasonPhrase() {
            return "OK";
        }

        public Map<String, String> getResponseHeaders() {
            return new HashMap<>();
        }

        public InputStream getData() {
            return data;
        }
    }
}
