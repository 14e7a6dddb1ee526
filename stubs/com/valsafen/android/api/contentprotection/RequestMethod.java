// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the HTTP method of a request.
package com.valsafen.android.api.contentprotection;

public enum RequestMethod {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE
}
