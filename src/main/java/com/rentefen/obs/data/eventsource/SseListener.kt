/*
 * A single-method callback for typed events, so a lambda can implement it.
 */
package com.rentefen.obs.data.eventsource

fun interface SseListener<T> {
	fun onEvent(event: SseEvent<T>)
}
