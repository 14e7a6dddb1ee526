// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: data kept as the JSON map it was read from.
package com.valsafen.android.internal.util;

import java.util.Map;

public abstract class MapBackedData {
    private final Map<String, Object> data;

    protected MapBackedData(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
