// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: time ranges made from parsed [start, end] pairs.
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TimeRangesFactory {
    private TimeRangesFactory() {
    }

    public static TimeRanges create(List<double[]> bounds) {
        List<TimeRange> ranges = new ArrayList<>();
        for (double[] range : bounds) {
            ranges.add(new TimeRange() {
                @Override
                public double getStart() {
                    return range[0];
                }

                @Override
                public double getEnd() {
                    return range[1];
                }
            });
        }
        return new TimeRanges() {
            @Override
            public int length() {
                return ranges.size();
            }

            @Override
            public Iterator<TimeRange> iterator() {
                return Collections.unmodifiableList(ranges).iterator();
            }
        };
    }
}
