/*
 * Converts event source responses between JSON and EventSourceResponse with Moshi. fromJson looks
 * up each key by its index in the options table and uses a bitmask to record whether cacheId
 * appeared. That mask decides between the primary constructor and a reflected default-argument
 * constructor, which is cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.rentefen.obs.data.eventsource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventSourceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventSourceResponse>() {
	/**
	 * selectName returns indexes in this order, so the when branches 0 to 3 must keep the same
	 * order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "eventType", "cacheId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cacheId")
	
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("EventSourceResponse").append(')') }
	
	override fun fromJson(reader: JsonReader): EventSourceResponse {
		var type: String? = null
		var id: String? = null
		var eventType: String? = null
		var cacheId: String? = null
		// All bits set means no argument was given explicitly. Bit 3 (value 8) stands for cacheId,
		// the fourth constructor parameter, and is cleared once that key is read.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key that is present but null throws here; a key that is missing is caught
				// later by missingProperty.
				0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				2 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType", "eventType",
						reader)
				3 -> { cacheId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000008.inv() }
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: once cacheId is read, mask0 is -1 and not 8, which equals not 8, so the primary
		// constructor runs. Without that key mask0 stays -1, and the default-argument constructor
		// fills in cacheId's declared default.
		if (mask0 == 0x00000008.inv()) {
			return EventSourceResponse(
					type = type ?: throw Util.missingProperty("type", "type", reader),
					id = id ?: throw Util.missingProperty("id", "id", reader),
					eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
					cacheId = cacheId)
		} else {
			// The reflected lookup result is stored in the volatile constructorRef; concurrent
			// first calls may each perform the lookup before it is stored.
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<EventSourceResponse> = this.constructorRef
					?: EventSourceResponse::class.java.getDeclaredConstructor(String::class.java,
					String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// mask0 tells the constructor which parameters take their defaults, and the trailing
			// null fills the marker parameter.
			return localConstructor.newInstance(
					type ?: throw Util.missingProperty("type", "type", reader),
					id ?: throw Util.missingProperty("id", "id", reader),
					eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
					cacheId, mask0, /*DefaultConstructorMarker*/null)
		}
	}
	
	override fun toJson(writer: JsonWriter, response: EventSourceResponse?) {
		if (response == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, response.type)
		writer.name("id")
		stringAdapter.toJson(writer, response.id)
		writer.name("eventType")
		stringAdapter.toJson(writer, response.eventType)
		writer.name("cacheId")
		nullableStringAdapter.toJson(writer, response.cacheId)
		writer.endObject()
	}
	
	@Volatile
	private var constructorRef: Constructor<EventSourceResponse>? = null
}
