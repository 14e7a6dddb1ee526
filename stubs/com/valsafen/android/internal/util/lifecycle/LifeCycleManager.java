// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: tells its listeners when the host activity pauses and resumes.
package com.valsafen.android.internal.util.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifeCycleManager {
    private static final LifeCycleManager INSTANCE = new LifeCycleManager();
    private final List<LifeCycleListener> listeners = new CopyOnWriteArrayList<>();

    private LifeCycleManager() {
    }

    public static LifeCycleManager getInstance() {
        return INSTANCE;
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        listeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    public void onPause() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityPause();
        }
    }

    public void onResume() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityResume();
        }
    }

    public void onDestroy() {
        listeners.clear();
    }
}
