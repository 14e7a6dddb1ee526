/*
 * Flow of medal-hiding flags: each collect subscribes to the source again and routes its values
 * through a new HideMedalsCollector, which drops nulls.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideMedalsFlow(
    private val source : Flow<DisasterRecoveryMode?>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HideMedalsCollector(collector))
    }
}
