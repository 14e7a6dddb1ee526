/*
 * Reads and writes MultiLanguageContentGroup JSON field by field. A bit mask tracks whether the
 * defaulted items field was seen, which decides between the plain constructor and the Kotlin
 * default-argument constructor. That constructor is found by reflection and cached once.
 */
package com.rentefen.obs.data.multilanguage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MultiLanguageContentGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiLanguageContentGroup>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MultiLanguageContentGroup").append(')') }

  /**
   * Index 0 matches "group" and index 1 matches "strings"; the when branches below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group", "strings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  private val itemsAdapter: JsonAdapter<List<MultiLanguageContentItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MultiLanguageContentItemResponse::class.java), emptySet(), "items")

  /**
   * Volatile so a constructor found on one thread is seen by the others. A race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MultiLanguageContentGroup>? = null

  public override fun fromJson(reader: JsonReader): MultiLanguageContentGroup {
    var groupName: String? = null
    var items: List<MultiLanguageContentItemResponse>? = null
    // All bits start set; bit 1 stands for items and means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
              "group", reader)
        }
        1 -> {
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "strings",
              reader)
          // Clearing bit 1 records that strings was present. An explicit JSON null throws above
          // instead.
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFD is -1 with only bit 1 cleared, so this branch runs only when strings was read.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      return MultiLanguageContentGroup(
        groupName = groupName ?: throw Util.missingProperty("groupName", "group", reader),
        items = items as List<MultiLanguageContentItemResponse>
      )
    } else {
      // For input like {"group":"menu"}, mask0 stays -1 and this synthetic constructor applies the
      // emptyList default for items.
      val localConstructor: Constructor<MultiLanguageContentGroup>? = constructorRef
          ?: MultiLanguageContentGroup::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // items is passed as null here, and the set mask bit tells the constructor to ignore it. The
      // trailing null fills the marker parameter.
      return localConstructor!!.newInstance(
          groupName ?: throw Util.missingProperty("groupName", "group", reader),
          items,
          mask0,
          null
      )
    }
  }

  /**
   * Writes both fields every time, so items is emitted even when it holds the default empty list.
   */
  public override fun toJson(writer: JsonWriter, value_: MultiLanguageContentGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("strings")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
