// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: an answer to a content protection request.
package com.valsafen.android.api.contentprotection;

public interface Response {
}
