// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: a Verizon Media live preplay answer (Verizon Media is not in this build).
package com.valsafen.android.internal.verizonmedia.responses;

public class LivePreplayResponseImpl extends PreplayResponseImpl {
}
