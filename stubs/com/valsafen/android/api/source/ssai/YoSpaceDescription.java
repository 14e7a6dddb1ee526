// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Yospace ad insertion of a source.
package com.valsafen.android.api.source.ssai;

public class YoSpaceDescription extends SsaiDescription {
}
