// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: asks its interceptors in turn; the first answer wins.
package com.valsafen.android.internal.util.webinterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorChain implements WebInterceptor {
    private final List<WebInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(WebInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public ResponseData shouldInterceptRequest(RequestData request) {
        for (WebInterceptor interceptor : interceptors) {
            ResponseData response = interceptor.shouldInterceptRequest(request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
