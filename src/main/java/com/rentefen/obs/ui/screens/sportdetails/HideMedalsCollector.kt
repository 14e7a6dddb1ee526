/*
 * Forwards the hideMedals flag of each recovery-mode value downstream. A null mode, or a null
 * flag, emits nothing, so downstream only sees booleans.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import kotlinx.coroutines.flow.FlowCollector

class HideMedalsCollector(
    private val downstream : FlowCollector<Boolean>,
): FlowCollector<DisasterRecoveryMode?> {
    override suspend fun emit(value: DisasterRecoveryMode?) {
        value?.hideMedals?.let { downstream.emit(it) }
    }
}
