/*
 * Robolectric tests of the debug tweaks. The first builds a separate Koin application from the
 * tweaks and app config modules and checks that named Config values follow the tweak storage,
 * falling back to defaults. The second runs the whole app against the stub server, loads past the
 * version check, opens Profile, taps its Tweaks row, and starts TweaksActivity from the recorded
 * intent. There it picks the Local source on the Application page, then restarts Koin and the
 * application and checks which ContentApi is bound. The two private helpers flatten a view tree to
 * find rows and labels by text.
 */
package com.rentefen.androidtweaks

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.Screen
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.service.ContentApi
import com.rentefen.obs.data.service.mock.MockGamesApiImpl
import com.rentefen.obs.di.modules.AppConfigModule
import com.rentefen.obs.di.modules.DebugTweaksModules
import com.rentefen.obs.di.modules.SourceType
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.GraphicsMode
import tv.obs.ovp.bei.R

@RunWith(RobolectricTestRunner::class)
class AppTweaksTest {

  private val context: Context = RuntimeEnvironment.getApplication()

  /**
   * After each test this stops Koin, deletes the FirebaseApps and shuts the server if one was
   * started, so the restart in the second test leaves nothing running.
   */
  @get:Rule
  val running = RunningApp()

  /**
   * The app's tweaks reach its graph: each gives the stored value, else the tweak's default; a
   * getter of another type gives null.
   */
  @Test
  fun graphGivesStoredTweakElseDefault() {
    // koinApplication builds a Koin instance outside the global context, so this test never starts
    // the app's own graph.
    val koin = koinApplication {
      androidContext(context)
      modules(DebugTweaksModules.tweaksModule, AppConfigModule.appModule)
    }.koin
    // The default expiry is 43200 seconds, which is twelve hours.
    assertEquals(43200, koin.get<Int>(named(Config.DATABASE_EXPIRATION_SECS.value)))
    assertEquals("Remote", koin.get<String>(named(Config.EXTERNAL_DATA_SOURCE_ID.value)))
    assertEquals(false, koin.get<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)))

    val store = koin.get<AppTweaks>().storage()
    store.put(Config.INCLUDE_DEMO_SESSIONS.value, true)
    store.put(Config.EXTERNAL_DATA_SOURCE_ID.value, "Local")
    // The same lookup gave false before the put, so the named definitions must read the store on
    // each get rather than keep a cached value.
    assertEquals(true, koin.get<Boolean>(named(Config.INCLUDE_DEMO_SESSIONS.value)))
    // Kept for the next start.
    assertEquals("Local", AppTweaks(context, DebugTweaksModules.tweaks).store.getString(Config.EXTERNAL_DATA_SOURCE_ID.value))

    assertNull(store.getString(Config.DATABASE_EXPIRATION_SECS.value))
    assertNull(store.getBoolean(Config.EXTERNAL_DATA_SOURCE_ID.value))
    // A key that no tweak defines also gives null rather than throwing.
    assertNull(store.getBoolean("unknown"))
  }

  /**
   * Behind the version check, Profile's row opens the tweaks screen, whose tweaks are on a page per
   * category; the data source set to Local there is the one the app uses once it restarts.
   */
  @Test
  @RobolectricConfig(application = OVPApplication::class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun profileOpensTheTweaksAndTheRestartedAppUsesTheDataSourceChosen() {
    // Started before the preload, whose use cases call the remote services.
    running.startServer()
    preloadAfterVersionCheck()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    (main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment).navController.navigate(R.id.action_global_profile)
    // Runs the navigation's pending work so that the profile fragment's views exist before the
    // menu is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    Screen(listOf(main)).save("profile")
    val menu = main.findViewById<ViewGroup>(R.id.menu)
    (0 until menu.childCount).map(menu::getChildAt).single { row -> views<TextView>(row).any { it.text == "Tweaks" } }.performClick()
    // Robolectric records the started activity rather than launching it, so the test builds
    // TweaksActivity from that intent.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val activity = Robolectric.buildActivity(TweaksActivity::class.java, intent).setup().get()
    // The pager is taken to be the first child of the content view.
    val pager = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as androidx.viewpager.widget.ViewPager
    // With smooth scrolling off, the page switches at once.
    pager.setCurrentItem((0 until pager.adapter!!.count).single { pager.adapter!!.getPageTitle(it) == "Application" }, false)
    shadowOf(Looper.getMainLooper()).idle()
    Screen(listOf(activity)).save("tweaks")
    // The Spinner is taken to be the second child of the Source label's parent.
    val source = views<TextView>(pager).single { it.text == "Source" }.let { (it.parent as ViewGroup).getChildAt(1) as Spinner }
    source.setSelection((0 until source.count).single { source.getItemAtPosition(it) == SourceType.LOCAL.id })
    // Idling lets the spinner deliver its selection callback, which stores the chosen source.
    shadowOf(Looper.getMainLooper()).idle()

    // The app restarts.
    stopKoin()
    (RuntimeEnvironment.getApplication() as OVPApplication).onCreate()
    // The rebuilt graph reads the stored source, so Local resolves ContentApi to the mock
    // implementation.
    assertTrue(GlobalContext.get().get<ContentApi>() is MockGamesApiImpl)
  }

  /**
   * Collects root and all its descendants depth first, with each parent before its children.
   */
  private fun all(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

  /**
   * Reified T lets filterIsInstance check the view type at run time.
   */
  private inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()
}
