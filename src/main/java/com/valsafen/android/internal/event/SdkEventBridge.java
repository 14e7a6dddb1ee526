/*
 * Implements the JS-side operations of BaseEventDispatcher by executing script in the page through
 * JavaScriptBridge. It registers itself as a JavaScript interface under a fixed name. The callback
 * scripts it builds call the inherited handleEvent on that interface with the dispatcher id, the
 * event type and the serialized event.
 */
package com.valsafen.android.internal.event;

import android.annotation.SuppressLint;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.util.HashMap;
import java.util.Map;

public class SdkEventBridge extends BaseEventDispatcher {

    private static final String INJECTED_JS_TO_JAVA_EVENT_DISPATCHER = "valsafenJsToJavaEventDispatcher";

    @SuppressLint("UseSparseArrays")
    private final Map<String, HandlerGroup<? extends Event, EventListener>> eventListenersMap;
    @SuppressLint("UseSparseArrays")
    private final Map<String, HandlerGroup<? extends Event, EventProcessor>> eventProcessorsMap;

    private final JavaScriptBridge javaScript;

    public SdkEventBridge(JavaScriptBridge javaScript) {
        super(javaScript);
        this.javaScript = javaScript;
        // This name must match the object that the callback built in buildListenerScript calls.
        javaScript.addJavascriptInterface(this, INJECTED_JS_TO_JAVA_EVENT_DISPATCHER);

        eventListenersMap = new HashMap<>();
        eventProcessorsMap = new HashMap<>();
    }

    @SuppressLint("DefaultLocale")
    private String buildListenerScript(String dispatcherId, EventDefinition eventDefinition) {
        String callbackFunctionBody = String.format("function(event) {valsafenJsToJavaEventDispatcher.handleEvent(\"%s\", '%s', " +
                        "AndroidSdkSerializer.jsonToString(event));}",
                dispatcherId,
                eventDefinition);

        return String.format("valsafenEventProcessors.combineEventFuncs( %s, %s, %s)",
                eventDefinition.getJsEventProcessorFunc(),
                callbackFunctionBody,
                dispatcherId);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void addListener(String jsRef, EventDefinition eventDefinition) {
        // The combined function is registered as the listener, together with the type name, the
        // dispatcher reference and a handler name derived from jsRef.
        String callbackFunctionBody = buildListenerScript(jsRef, eventDefinition);

        String handlerName = JavaScriptBridge.handlerNameFor(jsRef);
        String eventTypeName = "'" + eventDefinition + "'";
        javaScript.execute(String.format(
                "valsafenSdkUtils.addSdkEventListener(%s,%s,%s,%s,false)",
                eventTypeName,
                jsRef,
                handlerName,
                callbackFunctionBody));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void removeListener(String jsRef, EventType eventType) {
        // The handler name is derived from jsRef in the same way as in addListener.
        String handlerName = JavaScriptBridge.handlerNameFor(jsRef);
        String eventTypeName = "'" + eventType.getName() + "'";
        javaScript.execute(String.format(
                "valsafenSdkUtils.removeSdkEventListener(%s,%s,%s);",
                eventTypeName,
                jsRef,
                handlerName));
    }

    @Override
    public void removeAllListeners(String jsRef) {
        String handlerName = JavaScriptBridge.handlerNameFor(jsRef);
        javaScript.execute(String.format(
                "valsafenSdkUtils.removeAllSdkEventListeners(%s,%s);",
                jsRef,
                handlerName));
    }

}
