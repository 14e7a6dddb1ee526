/*
 * Reads and writes ComboPropFilter as a JSON object of name, op and val, where val holds a list of
 * nested filters handled by a list adapter. Because name has a default, fromJson uses a bit mask
 * to track whether name was read, then picks either the plain constructor or the cached defaults
 * constructor. toJson always writes all three keys.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComboPropFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComboPropFilter>() {
  /**
   * Cached after the first defaults-constructor lookup; volatile so other threads see it, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ComboPropFilter>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "op", "val")

  // The qualifier annotations of this field are looked up by its name
  @field:SerializeNulls
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(ComboPropFilterJsonAdapter::class.java,
      "nullableStringAtSerializeNullsAdapter"), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operator")

  private val filtersAdapter: JsonAdapter<List<PropFilter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PropFilter::class.java), emptySet(), "filters")

  override fun fromJson(reader: JsonReader): ComboPropFilter {
    var name: String? = null
    var operator_: String? = null
    var filters_: List<PropFilter>? = null
    reader.beginObject()
    // All bits set means no defaulted parameter has been supplied yet; bit 0 stands for name.
    var constructorMask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          // Clearing bit 0 records that name was present, even when its JSON value was null.
          constructorMask = constructorMask and 1.inv()
        }
        1 -> operator_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator_",
            "op", reader)
        2 -> filters_ = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
            "val", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this branch runs exactly when name was read.
    return if (constructorMask == 0xfffffffe.toInt()) {
      // The defaulted name was read, so the constructor can be invoked directly
      ComboPropFilter(
          name = name,
          operator = operator_ ?: throw Util.missingProperty("operator_", "op", reader),
          filters = filters_ ?: throw Util.missingProperty("filters", "val", reader))
    } else {
      // When name is absent the mask stays -1, and the synthetic constructor with mask and marker
      // arguments lets name take its default of null.
      val localConstructor: Constructor<ComboPropFilter> = this.constructorRef ?:
          ComboPropFilter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          name,
          operator_ ?: throw Util.missingProperty("operator_", "op", reader),
          filters_ ?: throw Util.missingProperty("filters", "val", reader),
          constructorMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ComboPropFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // The name key is written even for a null name, passed through the SerializeNulls-qualified
    // adapter.
    nullableStringAtSerializeNullsAdapter.toJson(writer, value_.name)
    writer.name("op")
    stringAdapter.toJson(writer, value_.operator)
    writer.name("val")
    filtersAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ComboPropFilter").append(')')
  }
}
