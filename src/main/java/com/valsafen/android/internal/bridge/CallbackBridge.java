/*
 * Builds JavaScript calls that report a numbered response back to a named JS handler object,
 * either as a success through handle or as a failure through error, and runs them through the
 * JavaScriptBridge.
 */
package com.valsafen.android.internal.bridge;

import com.google.gson.Gson;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class CallbackBridge {
    private final JavaScriptBridge javaScript;
    private final String callbackHandlerName;

    public CallbackBridge(JavaScriptBridge javaScript, String callbackHandlerName) {
        this.javaScript = javaScript;
        this.callbackHandlerName = callbackHandlerName;
    }

    /**
     * Each argument is JSON-encoded by Gson and prefixed with the separator, so args {"a", null}
     * with "," give ,"a",null and an empty array gives an empty string; the leading separator lets
     * callers append the result right after the response id.
     */
    public static String joinArgs(Object[] args, String separator) {
        String result = "";
        for (int i = 0; i < args.length; i++) {
            result += separator + new Gson().toJson(args[i]);
        }
        return result;
    }

    public void invokeHandle(int responseId, String... args) {
        javaScript.execute(callbackHandlerName + ".handle(" + responseId + joinArgs(args, ",") + ")");
    }

    public void invokeError(int responseId, ErrorCode2 errorCode, String errorMessage) {
        // A null errorCode becomes a JSON null argument instead of failing.
        String args = joinArgs(new String[] {
                errorCode == null ? null : errorCode.name(), errorMessage
        }, ",");
        javaScript.execute(callbackHandlerName + ".error(" + responseId + args + ")");
    }

}
