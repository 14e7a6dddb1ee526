// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an HTTP request of content protection.
package com.valsafen.android.api.contentprotection;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private String url;
    private RequestMethod method = RequestMethod.GET;
    private Map<String, String> headers = new HashMap<>();
    private byte[] body = new byte[0];

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
