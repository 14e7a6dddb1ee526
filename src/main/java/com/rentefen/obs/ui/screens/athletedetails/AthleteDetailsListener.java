package com.rentefen.obs.ui.screens.athletedetails;

import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget;

/**
 * Share listener for the athlete details screen, built from its adapter: the details list's share
 * control shares through the adapter's share listener.
 */
public final class AthleteDetailsListener implements DetailInfoWidget.ShareAthleteListener {

    private final AthleteDetailsAdapter adapter;

    public AthleteDetailsListener(AthleteDetailsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onShareAthlete() {
        adapter.getShareListener().onShareAthlete();
    }
}
