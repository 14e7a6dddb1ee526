/*
 * Converts a cast error event JSON into a CastError by reading its nested error object for an
 * error code and a description. An unrecognised code name yields a null code rather than an
 * exception, and a missing description becomes an empty string through optString.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.ErrorCode;
import com.valsafen.android.internal.util.json.parser.EventContext;

import org.json.JSONObject;

public class CastErrorParser {
    public static CastError parseError(JSONObject json) {
        EventContext eventCtx = new EventContext(json);
        JSONObject errorObj = eventCtx.getObject("error");
        EventContext errorCtx = new EventContext(errorObj);

        ErrorCode code = null;
        try {
            // ErrorCode.valueOf throws IllegalArgumentException for any name that is not an enum
            // constant; that case is swallowed so the error is still built with a null code.
            code = ErrorCode.valueOf(errorCtx.getString("errorCode"));
        } catch (IllegalArgumentException ignore) {
        }
        return new CastError(code, errorCtx.getJson().optString("description"));
    }
}
