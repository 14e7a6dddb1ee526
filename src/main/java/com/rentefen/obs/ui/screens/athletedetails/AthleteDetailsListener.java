package com.rentefen.obs.ui.screens.athletedetails;

import com.rentefen.obs.commonui.listeners.MarkerListener;

/**
 * Marker listener for the athlete details screen, built from its adapter.
 */
public final class AthleteDetailsListener implements MarkerListener {

    public AthleteDetailsListener(AthleteDetailsAdapter adapter)
    {
    }
}
