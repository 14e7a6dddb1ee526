package com.rentefen.obs

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.rentefen.obs.commonui.dialogs.AlertDialog
import com.rentefen.obs.ui.screens.splash.SplashActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.time.Duration
import tv.obs.ovp.bei.R

/**
 * Starts the app the way a user does (the README's start command): the launcher activity that the
 * manifest names, under the app's own OVPApplication as a device installs it, with the stand-in
 * server answering the remote services. The looper runs the app's flow, each activity it starts is started in turn, and when the
 * screen has settled this prints what it shows (activity, fragments, visible texts from top to
 * bottom) and saves it to target/start-screen.png. A crash fails the run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InstalledApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {


    @get:Rule
    val running = RunningApp(startsServer = true)

    @Test
    fun start() {
        val sensors = shadowOf(app().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also(sensors::addSensor)
        val screen = startFromLauncher()
        println(screen.describe())
        screen.savePng(File("target/start-screen.png"))
        // Not signed in, the start goes through the sign-in to the preload, whose version check stays
        // in force: the version file asks for a newer version than this one (and is past its end of
        // life), so the start ends at the splash's update dialog.
        check(screen.activity is SplashActivity) { screen.describe() }
        check(app().getString(R.string.error_low_version_number_message) in screen.texts()) { screen.describe() }
        // A shake there opens nothing: the tweaks are behind the version check.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 5f, 9.8f)).build())
        check(shadowOf(app()).nextStartedActivity == null)
    }

    @Test
    fun aLoadErrorAfterTheSignInOffersRetryWhichGoesOnToTheVersionCheck() {
        // The server stops once the sign-in hands back to the splash, before its preload.
        val screen = startFromLauncher { if (it.component?.className == SplashActivity::class.java.name) running.server.shutdown() }
        check(app().getString(R.string.error_preload_message) in screen.texts()) { screen.describe() }
        running.startServer()
        val dialog = (screen.activity as SplashActivity).supportFragmentManager.fragments.filterIsInstance<AlertDialog>().single()
        dialog.requireView().findViewById<View>(R.id.secondButton).performClick()
        val update = app().getString(R.string.error_low_version_number_message)
        repeat(600) { if (update !in screen.texts()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(50) } }
        check(update in screen.texts()) { screen.describe() }
    }
}

/**
 * OVPApplication as a device installs it: the manifest's install-time permissions (which Firebase
 * Analytics checks when it starts) granted before the app starts; Robolectric leaves them to the test.
 */
class InstalledApp : OVPApplication() {
    override fun onPreCreate() = shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
}

/** The activities started so far, the last one on top. */
class Screen(val activities: List<Activity>) {
    val activity: Activity get() = activities.last()

    /** The windows on screen (activities and dialogs), bottom first. */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown }
    }

    fun texts(): List<String> = roots().flatMap { root -> root.textViews() }
        .map { view -> IntArray(2).also { view.getLocationOnScreen(it) } to view.text.toString() }
        .sortedWith(compareBy({ it.first[1] }, { it.first[0] }))
        .map { it.second }

    private fun View.textViews(): List<TextView> = when {
        !isShown -> emptyList()
        this is TextView && text.isNotBlank() -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    private fun FragmentManager.shown(): List<Fragment> =
        fragments.filter { it.isVisible }.flatMap { listOf(it) + it.childFragmentManager.shown() }

    fun describe(): String = buildString {
        appendLine("Activity: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
        (activity as? FragmentActivity)?.supportFragmentManager?.shown()?.forEach { appendLine("Fragment: ${it.javaClass.name}") }
        appendLine("Texts, top to bottom:")
        texts().forEach { appendLine("  $it") }
    }

    /** Saves the screen as target/screens/<name>.png, where the tests keep each screen they open. */
    fun save(name: String) = savePng(File("target/screens/$name.png"))

    fun savePng(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        roots().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.path}")
    }
}

/**
 * Starts the manifest's launcher activity and each activity the app starts after it, running the
 * main looper (and waiting for the app's work on other threads) until nothing changes for a while.
 * [beforeStart] sees each intent of an activity the app starts before that activity starts.
 */
fun startFromLauncher(settleMillis: Long = 8000, maxMillis: Long = 60000, beforeStart: (Intent) -> Unit = {}): Screen {
    val app = app()
    installBrowser()
    // A device starts the manifest's providers (Firebase's starts the default FirebaseApp;
    // androidx.startup's starts the process lifecycle, which the app's lifecycle plugin follows);
    // Robolectric leaves them to its caller.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
    val started = mutableListOf(start(launch))
    val activities = mutableListOf(started.last().get())
    val begin = System.currentTimeMillis()
    var lastChange = begin
    var lastTexts = emptyList<String>()
    while (System.currentTimeMillis() - begin < maxMillis) {
        // The app's clock moves on with the real one, so its delays and timeouts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The system ends the activities that finish, and their windows go.
        started.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        val next = shadowOf(app).nextStartedActivity
        val texts = Screen(activities).texts()
        if (next != null) {
            browse(next)?.let { beforeStart(it); started += start(it); activities += started.last().get() }
            lastChange = System.currentTimeMillis()
        } else if (texts != lastTexts) {
            lastTexts = texts
            lastChange = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - lastChange > settleMillis) {
            break
        }
        Thread.sleep(50)
    }
    return Screen(activities)
}

private fun app() = RuntimeEnvironment.getApplication()

@Suppress("UNCHECKED_CAST")
private fun start(intent: Intent): ActivityController<Activity> {
    val component = intent.component ?: app().packageManager.resolveActivity(intent, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
    println("Starts ${component.className}" + (intent.data?.let { " ($it)" } ?: ""))
    return Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
}

/**
 * The device's browser, where the sign-in opens its custom tab: an intent the app sends out of
 * itself goes to this browser, which loads the page from the stand-in server and, when that
 * redirects back to the app (the sign-in's answer), hands the redirect to the app. Returns the
 * intent for the app's activity to start next, or null.
 */
private fun browse(intent: Intent): Intent? {
    if (intent.component?.packageName == app().packageName) return intent
    val url = intent.data?.toString()
    println("Opens outside the app: ${intent.action} $url")
    if (intent.action != Intent.ACTION_VIEW || url == null || !url.startsWith("https://127.0.0.1:")) return null
    val client = OkHttpClient.Builder().followRedirects(false).build()
    val location = client.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") } ?: return null
    val back = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
    return back.takeIf { app().packageManager.resolveActivity(it, 0)?.activityInfo?.packageName == app().packageName }
}

private fun installBrowser() {
    val pm = shadowOf(app().packageManager)
    val packageName = "browser.standin"
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
    })
    val page = ComponentName(packageName, "$packageName.Page")
    pm.addActivityIfNotPresent(page)
    pm.addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
    val tabs = ComponentName(packageName, "$packageName.Tabs")
    pm.addServiceIfNotPresent(tabs)
    pm.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
}
