/*
 * Lets a schedule repository be attached after construction.
 */
package com.rentefen.obs.data.schedule

import com.rentefen.obs.core.repository.ScheduleRepository

interface ScheduleSSEHelper {
    fun setRepository(repository: ScheduleRepository)
}
