package com.rentefen.androidtweaks

import android.content.Context
import android.content.Intent
import com.rentefen.androidtweaks.model.Tweak

/**
 * The app's debug tweaks: their stored values, and the screen that changes them. The last one
 * made is the one a shake opens.
 */
class AppTweaks(private val context: Context, private val tweaks: List<Tweak>) {

  val store = TweakStore(context, tweaks)

  init {
    current = this
  }

  fun storage(): TweakStore = store

  fun open() {
    context.startActivity(
      Intent(context, TweaksActivity::class.java)
        .putParcelableArrayListExtra(TweaksActivity.EXTRA_TWEAKS, ArrayList(tweaks))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
  }

  companion object {
    internal var current: AppTweaks? = null
  }
}
