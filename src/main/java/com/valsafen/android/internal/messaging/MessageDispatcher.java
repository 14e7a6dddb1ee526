/*
 * Routes messages sent from the WebView's JavaScript to native listeners registered per message
 * type. sendMessage is exposed to JavaScript and hands delivery to ThreadUtil.postToMainThread.
 * The posted task calls each listener for that type in the order it was registered, passing the
 * message string. A type whose last listener is removed is dropped from the map.
 */
package com.valsafen.android.internal.messaging;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.internal.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDispatcher {

    private Map<String, List<MessageListener>> messageListenersPerType = new HashMap<>();

    /**
     * Adding the same listener twice makes it receive each message twice. Each removeListener call
     * drops one occurrence.
     */
    public void addListener(String type, MessageListener listener) {
        if (messageListenersPerType.get(type) == null) {
            messageListenersPerType.put(type, new ArrayList<>());
        }
        List<MessageListener> messageListeners = messageListenersPerType.get(type);
        messageListeners.add(listener);
    }

    public void removeListener(String type, MessageListener listener) {
        List<MessageListener> messageListeners = messageListenersPerType.get(type);
        if (messageListeners != null) {
            messageListeners.remove(listener);
            // Removing the now-empty list keeps the map from holding types nobody listens to.
            // addListener creates a new list on the next registration.
            if (messageListeners.isEmpty()) {
                messageListenersPerType.remove(type);
            }
        }
    }

    @JavascriptInterface
    public void sendMessage(String type, String string) {
        ThreadUtil.postToMainThread(() -> {
            // The listener lookup runs inside the posted task, not at send time. The copy lets a
            // listener add or remove listeners during delivery.
            for (MessageListener listener : new ArrayList<>(findListeners(type))) {
                listener.handleMessage(string);
            }
        });
    }

    private List<MessageListener> findListeners(String type) {
        List<MessageListener> messageListeners = messageListenersPerType.get(type);
        // An unknown type yields an empty list, so the message is dropped without error.
        return messageListeners == null ? Collections.emptyList() : messageListeners;
    }
}
