package com.rentefen.androidtweaks

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.rentefen.androidtweaks.model.Tweak
import com.rentefen.androidtweaks.model.TweakOption
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.di.modules.AppConfigModule
import com.rentefen.obs.di.modules.DebugTweaksModules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class AppTweaksTest {

  private val context: Context = RuntimeEnvironment.getApplication()
  private val tweaks = listOf(
    Tweak("Video", "Ads", "Show ads", "showAds", false),
    Tweak("Video", "Ads", "Ad url", "adUrl", "https://localhost/ad"),
    Tweak("Application", "Data", "Expires after", "expires", 43200, supportsOverride = true),
    Tweak("Application", "Data", "Environment", "environment", "prod",
      listOf(TweakOption("dev", "Development"), TweakOption("prod", "Production")), true)
  )

  /**
   * The app's tweaks reach its graph: each gives the stored value, else the tweak's default; a
   * getter of another type gives null.
   */
  @Test
  fun graphGivesStoredTweakElseDefault() {
    val koin = koinApplication {
      androidContext(context)
      modules(DebugTweaksModules.tweaksModule, AppConfigModule.appModule)
    }.koin
    assertEquals(43200, koin.get<Int>(named(Config.DATABASE_EXPIRATION_SECS.value)))
    assertEquals("Remote", koin.get<String>(named(Config.EXTERNAL_DATA_SOURCE_ID.value)))
    assertEquals(false, koin.get<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)))

    val store = koin.get<AppTweaks>().storage()
    store.put(Config.INCLUDE_DEMO_SESSIONS.value, true)
    store.put(Config.EXTERNAL_DATA_SOURCE_ID.value, "Local")
    assertEquals(true, koin.get<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)))
    // Kept for the next start.
    assertEquals("Local", AppTweaks(context, DebugTweaksModules.tweaks).store.getString(Config.EXTERNAL_DATA_SOURCE_ID.value))

    assertNull(store.getString(Config.DATABASE_EXPIRATION_SECS.value))
    assertNull(store.getBoolean(Config.EXTERNAL_DATA_SOURCE_ID.value))
    assertNull(store.getBoolean("unknown"))
  }

  /** The screen lists the tweaks by category and group; a changed value is stored. */
  @Test
  fun screenListsTweaksAndStoresAChange() {
    val appTweaks = AppTweaks(context, tweaks)
    appTweaks.open()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val activity = Robolectric.buildActivity(TweaksActivity::class.java, intent).setup().get()
    val root = activity.findViewById<ViewGroup>(android.R.id.content)

    assertEquals(1, views<TextView>(root).count { it.text == "Ads" })
    views<SwitchCompat>(root).single { it.text == "Show ads" }.performClick()
    views<EditText>(root).single { it.text.toString() == "https://localhost/ad" }.setText("https://localhost/other")
    assertEquals(true, appTweaks.store.getBoolean("showAds"))
    assertEquals("https://localhost/other", appTweaks.store.getString("adUrl"))

    val pager = root.getChildAt(0) as androidx.viewpager.widget.ViewPager
    assertEquals(listOf("Video", "Application"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
    pager.currentItem = 1
    shadowOf(android.os.Looper.getMainLooper()).idle()
    val spinner = views<Spinner>(root).single()
    assertEquals(1, spinner.selectedItemPosition)
    spinner.setSelection(0)
    shadowOf(android.os.Looper.getMainLooper()).idle()
    assertEquals("dev", appTweaks.store.getString("environment"))
  }

  /** A shake while the screen is resumed opens the tweaks screen; none once it is paused. */
  @Test
  fun shakeOpensTheScreenWhileResumed() {
    AppTweaks(context, tweaks)
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    shadowOf(sensorManager).addSensor(accelerometer)
    val owner = object : LifecycleOwner {
      val registry = LifecycleRegistry(this)
      override fun getLifecycle(): Lifecycle = registry
    }
    ShakeTweaksTrigger(context, owner.registry)
    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    val application = shadowOf(RuntimeEnvironment.getApplication())

    shadowOf(sensorManager).sendSensorEventToListeners(
      SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
    assertNull(application.nextStartedActivity)
    shadowOf(sensorManager).sendSensorEventToListeners(
      SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 5f, 9.8f)).build())
    assertEquals(TweaksActivity::class.java.name, application.nextStartedActivity.component?.className)

    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    assertEquals(emptyList<Any>(), shadowOf(sensorManager).listeners)
  }

  private fun all(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

  private inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()
}
