/*
 * Maps a wire string to its change type; fromValue returns null for any string that matches no
 * constant.
 */
package com.rentefen.obs.data.eventsource

enum class EventChangeType(val value: String) {
	CREATED("created"), UPDATED("updated");

	companion object {
		fun fromValue(eventType: String): EventChangeType? = values().find { it.value == eventType }
	}
}
