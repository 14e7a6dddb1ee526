/*
 * Opens the tweaks screen of AppTweaks.current when the device is shaken. It listens to the
 * accelerometer only from resume to pause of the given lifecycle, turns each reading into a force
 * in g, and accepts one above 2.5 g at most once a second.
 */
package com.rentefen.androidtweaks

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.sqrt

/**
 * Opens the tweaks screen when the device is shaken, while the given lifecycle is resumed.
 */
class ShakeTweaksTrigger(context: Context, lifecycle: Lifecycle) : LifecycleEventObserver, SensorEventListener {

  private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  private var lastShakeMillis = 0L

  init {
    lifecycle.addObserver(this)
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      // Devices without an accelerometer give null, and then nothing is registered.
      Lifecycle.Event.ON_RESUME -> sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensor ->
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
      }
      Lifecycle.Event.ON_PAUSE -> sensorManager.unregisterListener(this)
      else -> Unit
    }
  }

  override fun onSensorChanged(event: SensorEvent) {
    val (x, y, z) = event.values
    // At rest this is about 1 g; a reading of (20, 15, 10) gives sqrt(725) ≈ 26.9, divided by 9.81
    // ≈ 2.74 g, which is over the threshold.
    val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
    val now = System.currentTimeMillis()
    // lastShakeMillis starts at 0, so the first strong reading always passes the interval check.
    if (gForce > SHAKE_THRESHOLD_G && now - lastShakeMillis > SHAKE_INTERVAL_MILLIS) {
      lastShakeMillis = now
      AppTweaks.current?.open()
    }
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

  companion object {
    private const val SHAKE_THRESHOLD_G = 2.5f
    private const val SHAKE_INTERVAL_MILLIS = 1000L
  }
}
