/*
 * Names two kinds of event source as enum constants.
 */
package com.rentefen.obs.data.eventsource

enum class EventSourceType {
	LIVE_STREAMS_SCHEDULE, VIDEO_PLAYER
}
