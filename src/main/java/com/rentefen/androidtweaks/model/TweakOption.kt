/*
 * Pairs a value with its display label and parcels them as the value, then the label;
 * createFromParcel reads them back in that same order, and Tweak uses it to rebuild each of its
 * options.
 */
package com.rentefen.androidtweaks.model

import android.os.Parcel
import android.os.Parcelable

data class TweakOption(val value: Any, val label: String) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeValue(value)
    out.writeString(label)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TweakOption> {

    override fun createFromParcel(parcel: Parcel): TweakOption {
      return TweakOption(parcel.readValue(TweakOption::class.java.classLoader)!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<TweakOption?> {
      return arrayOfNulls(size)
    }
  }
}
