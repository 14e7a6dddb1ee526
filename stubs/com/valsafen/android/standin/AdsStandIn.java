// Stand-in for the video player SDK (its renderer can't be had; see PlayerStandIn): the player's
// ads. No ad server can be had either: an ad waits until content plays, then begins and ends with
// nothing shown; an ad without a tag URL fails.
package com.valsafen.android.standin;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdBeginEvent;
import com.valsafen.android.api.event.ads.AdEndEvent;
import com.valsafen.android.api.event.ads.AdErrorEvent;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription;

import java.util.ArrayList;
import java.util.List;

public class AdsStandIn implements Ads {
    private final EventDispatcher events = new EventDispatcher();
    private final List<AdDescription> scheduled = new ArrayList<>();
    private final PlayerStandIn player;

    AdsStandIn(PlayerStandIn player) {
        this.player = player;
    }

    @Override
    public void schedule(AdDescription ad) {
        scheduled.add(ad);
        player.onAdScheduled();
    }

    void scheduleAll(List<AdDescription> ads) {
        scheduled.addAll(ads);
    }

    void clear() {
        scheduled.clear();
    }

    boolean hasScheduled() {
        return !scheduled.isEmpty();
    }

    /** Begins the next scheduled ad; false when it fails. */
    boolean begin() {
        AdDescription ad = scheduled.remove(0);
        String src = ad instanceof GoogleImaAdDescription ? ((GoogleImaAdDescription) ad).getSources() : null;
        if (src == null || src.isEmpty()) {
            events.dispatch(AdsEventTypes.AD_ERROR, new AdErrorEvent() {
            });
            return false;
        }
        events.dispatch(AdsEventTypes.AD_BEGIN, new AdBeginEvent() {
        });
        return true;
    }

    void end() {
        events.dispatch(AdsEventTypes.AD_END, new AdEndEvent() {
        });
    }

    @Override
    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.add(type, listener);
    }

    @Override
    public <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        events.remove(type, listener);
    }
}
