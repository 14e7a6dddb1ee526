/*
 * Keeps content protection integrations, at most one per pair of key system and key system id, and
 * tells subscribed callbacks about each newly registered one. register first drops any earlier
 * entry with the same pair and logs a warning. It then appends the new entry and passes it to
 * every callback in the set. Callbacks hear only about registrations made after they were added;
 * earlier ones are read through getIntegrations.
 */
package com.valsafen.android.internal.contentprotection2;

import android.util.Log;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegration2;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntegrationRegistry {

    private List<ContentProtectionIntegration2> contentProtectionIntegrationInits;
    /**
     * Because this is a HashSet, adding the same callback twice keeps one entry, and the order of
     * notification is undefined.
     */
    private Set<ResultCallback<ContentProtectionIntegration2>> callbacks;

    public IntegrationRegistry() {
        this.contentProtectionIntegrationInits = new ArrayList<>();
        this.callbacks = new HashSet<>();
    }

    public void register(String keySystem, KeySystemId keySystemId, ContentProtectionIntegrationFactory contentProtectionIntegrationFactory) {
        // The loop iterates over a copy so that removing from the live list inside it cannot throw
        // ConcurrentModificationException.
        List<ContentProtectionIntegration2> integrationInits = new ArrayList<>(contentProtectionIntegrationInits);
        for (ContentProtectionIntegration2 integrationInit : integrationInits) {
            // Both fields must match. A key system registered again with a different KeySystemId
            // keeps both entries.
            if (integrationInit.getKeySystem().equals(keySystem) && integrationInit.getKeySystemId().equals(keySystemId)) {
                contentProtectionIntegrationInits.remove(integrationInit);
                Log.w("ValsaFen Global", "Overwriting an earlier registered integration for " + keySystem + " and " + keySystemId + ".");
            }
        }
        ContentProtectionIntegration2 contentProtectionIntegrationInit = new ContentProtectionIntegration2(keySystem, keySystemId, contentProtectionIntegrationFactory);
        contentProtectionIntegrationInits.add(contentProtectionIntegrationInit);
        // Callbacks run synchronously on the caller's thread. Because the set is iterated
        // directly, a callback must not add or remove callbacks from inside onResult.
        for (ResultCallback<ContentProtectionIntegration2> callback : callbacks) {
            callback.onResult(contentProtectionIntegrationInit);
        }
    }

    public void removeCallback(ResultCallback<ContentProtectionIntegration2> callback) {
        callbacks.remove(callback);
    }

    public List<ContentProtectionIntegration2> getIntegrations() {
        // Returns a copy, so callers cannot change the stored list and later registrations do not
        // show up in a list already returned.
        return new ArrayList<>(contentProtectionIntegrationInits);
    }

    public void addCallback(ResultCallback<ContentProtectionIntegration2> callback) {
        callbacks.add(callback);
    }
}
