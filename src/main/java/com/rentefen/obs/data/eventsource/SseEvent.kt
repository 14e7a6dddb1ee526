/*
 * Carries one event's id, its optional change type and its optional cache id, with value equality
 * over all three fields.
 */
package com.rentefen.obs.data.eventsource

class SseEvent<T>(val id: T, val changeType: EventChangeType?, val cacheId: String?) {
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SseEvent<*>) return false
		
		if (id != other.id) return false
		if (changeType != other.changeType) return false
		if (cacheId != other.cacheId) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = id.hashCode()
		// changeType is nullable; Kotlin's Any?.hashCode() gives 0 for null, which keeps hashing
		// consistent with equals.
		result = 31 * result + changeType.hashCode()
		result = 31 * result + (cacheId?.hashCode() ?: 0)
		return result
	}
	
	override fun toString() = "SSEEvent(id=$id, changeType=$changeType, cacheId=$cacheId)"
}
