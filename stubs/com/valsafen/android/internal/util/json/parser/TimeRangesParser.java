// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: reads the page's time ranges, a JSON array of [start, end] pairs.
package com.valsafen.android.internal.util.json.parser;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public class TimeRangesParser {
    private final String json;

    public TimeRangesParser(String json) {
        this.json = json;
    }

    public List<double[]> parse() {
        List<double[]> ranges = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray range = array.getJSONArray(i);
                ranges.add(new double[] {range.getDouble(0), range.getDouble(1)});
            }
        } catch (JSONException | NullPointerException e) {
            // No answer or not ranges: none.
        }
        return ranges;
    }
}
