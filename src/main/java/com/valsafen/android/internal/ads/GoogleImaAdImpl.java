/*
 * Wraps a non-linear ad as a Google IMA ad, adding the IMA-specific ad system, creative id,
 * wrapper chains, VAST media bitrate and universal ad ids. The base class gets its click-through
 * and resource URI from the wrapped non-linear ad. The wrapper lists are defensively copied once
 * at construction, and the getters hand back the stored lists directly.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.ads.UniversalAdId;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.ArrayList;
import java.util.List;

class GoogleImaAdImpl extends BaseAd implements GoogleImaAd {
    private final String adSystem;
    private final String creativeId;

    private final List<String> wrapperAdIds;
    private final List<String> wrapperAdSystems;
    private final List<String> wrapperCreativeIds;
    private final int vastMediaBitrate;
    private final List<UniversalAdId> universalAdIds;

    public GoogleImaAdImpl(NonLinearAd nonLinearAd, String adSystem, String creativeId, List<String> wrapperAdIds, List<String> wrapperAdSystems, List<String> wrapperCreativeIds, int vastMediaBitrate, List<UniversalAdId> universalAdIds) {
        // The non-linear ad must not be null, since its click-through and resource URI are read
        // before any field is set.
        super(nonLinearAd, nonLinearAd.getClickThrough(), nonLinearAd.getResourceURI());
        this.adSystem = adSystem;
        this.creativeId = creativeId;
        // A null wrapper list becomes an empty list, so the getters never return null for these
        // three lists; a non-null list is copied, so later changes by the caller do not reach this
        // ad.
        this.wrapperAdIds = wrapperAdIds != null ? new ArrayList<>(wrapperAdIds) : new ArrayList<>();
        this.wrapperAdSystems = wrapperAdSystems != null ? new ArrayList<>(wrapperAdSystems): new ArrayList<>();
        this.wrapperCreativeIds = wrapperCreativeIds != null ? new ArrayList<>(wrapperCreativeIds) : new ArrayList<>();
        this.vastMediaBitrate = vastMediaBitrate;
        // Unlike the wrapper lists, the universal ad ids are kept as the caller's reference, so a
        // null argument stays null here.
        this.universalAdIds = universalAdIds;
    }

    @Override
    public String getAdSystem() {
        return adSystem;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        // The integration kind is fixed, whatever the wrapped ad reports.
        return AdIntegrationKind.GOOGLE_IMA;
    }

    @Override
    public List<UniversalAdId> getUniversalAdIds() {
        return universalAdIds;
    }

    @Override
    public int getVastMediaBitrate() {
        return vastMediaBitrate;
    }

    @Override
    public List<String> getWrapperAdIds() {
        // The stored list itself is returned, so changes made through it are seen by every later
        // caller of this getter.
        return wrapperAdIds;
    }

    @Override
    public List<String> getWrapperAdSystems() {
        return wrapperAdSystems;
    }

    @Override
    public List<String> getWrapperCreativeIds() {
        return wrapperCreativeIds;
    }

}
