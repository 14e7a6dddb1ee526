/*
 * Stores each emitted disaster recovery mode on the view model, where AthleteCardMapper reads it
 * when it next maps a card.
 */
package com.rentefen.obs.ui.screens.athletedetails

import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import kotlinx.coroutines.flow.FlowCollector

class DisasterRecoveryModeCollector(
    private val viewModel: AthleteDetailsViewModel,
) : FlowCollector<DisasterRecoveryMode> {
    override suspend fun emit(value: DisasterRecoveryMode) {
        viewModel.disasterRecoveryMode = value
    }
}
