// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an interceptor of the player page that answers none of its requests here.
package com.valsafen.android.internal.util.webinterceptor;

public class WebInterceptorE implements WebInterceptor {
    @Override
    public ResponseData shouldInterceptRequest(RequestData request) {
        return null;
    }
}
