package com.rentefen.androidtweaks

import android.content.Context
import com.rentefen.androidtweaks.model.Tweak

/**
 * The stored tweak values, one preference per tweak under [Tweak.preferenceKey]. A getter returns
 * the stored value, else the tweak's default, and null when that value is not of the asked type.
 */
class TweakStore(context: Context, private val tweaks: List<Tweak>) {

  private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

  fun getString(key: String): String? = value(key) as? String

  fun getInt(key: String): Int? = value(key) as? Int

  fun getBoolean(key: String): Boolean? = value(key) as? Boolean

  fun value(key: String): Any? =
    preferences.all[Tweak.prefixKey(key)] ?: tweaks.firstOrNull { it.key == key }?.value

  fun put(key: String, value: Any) {
    val editor = preferences.edit()
    when (value) {
      is Boolean -> editor.putBoolean(Tweak.prefixKey(key), value)
      is Int -> editor.putInt(Tweak.prefixKey(key), value)
      else -> editor.putString(Tweak.prefixKey(key), value.toString())
    }
    editor.apply()
  }

  companion object {
    private const val PREFERENCES_NAME = "tweaks"
  }
}
