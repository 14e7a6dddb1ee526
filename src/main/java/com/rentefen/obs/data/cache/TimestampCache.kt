package com.rentefen.obs.data.cache

import com.rentefen.obs.core.ui.ScreenVisitTracker
import java.util.Date

class TimestampCache: ScreenVisitTracker {
    
    private val lastUpdatedByClass = hashMapOf<Class<*>, Date>()
    
    /**
     * The current time until markVisited has been called for this class.
     */
    override fun getLastVisited(clazz: Class<*>): Date {
        return lastUpdatedByClass[clazz] ?: Date()
    }

    /**
     * Overwrites any earlier visit with the current time.
     */
    override fun markVisited(clazz: Class<*>) {
        lastUpdatedByClass[clazz] = Date()
    }
}
