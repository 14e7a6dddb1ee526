// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: answers a content protection response hook: the data, or an error.
package com.valsafen.android.api.contentprotection;

public interface CertificateResponseCallback {
    void respond(byte[] data);

    void error(Throwable error);
}
