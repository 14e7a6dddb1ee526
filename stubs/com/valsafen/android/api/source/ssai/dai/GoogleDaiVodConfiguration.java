// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: Google DAI ad insertion of an on-demand source.
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;

public class GoogleDaiVodConfiguration extends GoogleDaiConfiguration {
}
