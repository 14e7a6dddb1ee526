/*
 * Declares an event source: typed subscriptions, a disconnect listener, filtering by id, change
 * type and response definition, and connecting tied to a lifecycle.
 */
package com.rentefen.obs.data.eventsource

import androidx.lifecycle.Lifecycle
import com.rentefen.obs.data.gateway.model.response.ResponseDef

interface EventSource {
	fun <T> subscribe(clazz: Class<T>, listener: SseListener<T>)
	fun setListener(listener: Listener)
	fun filterBy(id: String? = null, changeTypes: List<EventChangeType>? = null, responseDefs: List<ResponseDef>? =
		null)
	
	fun connect()
	fun disconnect()
	fun observeLifecycle(lifecycle: Lifecycle)
	
	fun interface Listener {
		fun onDisconnected()
	}
	
	enum class StartMode {
		AUTO_START,
		ON_REQUEST
	}
}
