/*
 * Holds one tweak setting (its category, group, name, key, current value, optional choices and
 * override flag) and sends it through a Parcel. writeToParcel and TweakCreator.createFromParcel
 * must stay in step field by field. Options are written behind a presence flag and a count, so a
 * null list and an empty list stay distinct after a round trip.
 */
package com.rentefen.androidtweaks.model

import android.os.Parcel
import android.os.Parcelable

data class Tweak(val category: String,
                 val group: String,
                 val name: String,
                 val key: String,
                 val value: Any,
                 val options: List<TweakOption>? = null,
                 val supportsOverride: Boolean = false) : Parcelable {

  /**
   * Key used for stored preferences, built as the raw key with the companion's prefix, so key
   * "dark" becomes "tweaks_dark".
   */
  val preferenceKey: String
    get() = prefixKey(key)

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(category)
    out.writeString(group)
    out.writeString(name)
    out.writeString(key)

    out.writeValue(value)

    // A 0 marks a null list. A 1 is followed by the count and then each option, so an empty list
    // reads back as empty rather than null.
    if (options == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(options.size) // write then read the size, so we know how big to make the array
      options.forEach { option ->
        option.writeToParcel(out, flags)
      }
    }

    out.writeInt(if (supportsOverride) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  private class TweakCreator : Parcelable.Creator<Tweak> {

    override fun createFromParcel(parcel: Parcel): Tweak {
      val category = parcel.readString()!!
      val group = parcel.readString()!!
      val name = parcel.readString()!!
      val key = parcel.readString()!!
      // Reads must follow the exact order of writeToParcel: four strings, value, options flag,
      // size and options, then the override flag.
      val value = parcel.readValue(Tweak::class.java.classLoader)!!
      val options = if (parcel.readInt() == 0) {
        null
      } else {
        (0 until parcel.readInt())
          .map { i ->
            TweakOption.CREATOR.createFromParcel(parcel)
          }
      }
      val supportsOverride = parcel.readInt() != 0

      return Tweak(category, group, name, key, value, options, supportsOverride)
    }

    override fun newArray(size: Int): Array<Tweak?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Tweak> = TweakCreator()

    fun prefixKey(key: String) = "tweaks_$key"
  }
}
