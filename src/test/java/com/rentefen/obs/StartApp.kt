package com.rentefen.obs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rentefen.obs.stubserver.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import tv.obs.ovp.bei.R

/**
 * Starts the app the way a user does (the README's start command): the launcher activity that the
 * manifest names, under the app's own OVPApplication, with the stand-in server answering the remote
 * services. The looper runs the app's flow, each activity it starts is started in turn, and when the
 * screen has settled this prints what it shows (activity, fragments, visible texts from top to
 * bottom) and saves it to target/start-screen.png. A crash fails the run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun start() {
        val screen = startFromLauncher()
        println(screen.describe())
        (screen.activity as FragmentActivity).supportFragmentManager.fragments.forEach { f ->
            val vm = f.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(f) as Lazy<*>
            val st = vm.value!!.javaClass.getMethod("getState").invoke(vm.value) as androidx.lifecycle.LiveData<*>
            println("DEBUG state=" + st.value)
        }
        screen.savePng(File("target/start-screen.png"))
        // The version file carries the app's own minimum version and end of life: the start ends at
        // the end-of-life close.
        check(screen.activity.javaClass.simpleName == "SplashActivity") { screen.describe() }
        check(app().getString(R.string.error_eol_message) in screen.texts()) { screen.describe() }
    }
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
 */
fun startFromLauncher(settleMillis: Long = 8000, maxMillis: Long = 60000): Screen {
    val app = app()
    val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
    val activities = mutableListOf(start(launch))
    val begin = System.currentTimeMillis()
    var lastChange = begin
    var lastTexts = emptyList<String>()
    while (System.currentTimeMillis() - begin < maxMillis) {
        // The app's clock moves on with the real one, so its delays and timeouts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val next = shadowOf(app).nextStartedActivity
        val texts = Screen(activities).texts()
        if (next != null && next.component?.packageName == app.packageName) {
            activities += start(next)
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
private fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
