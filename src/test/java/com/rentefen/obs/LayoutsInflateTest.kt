package com.rentefen.obs

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import tv.obs.ovp.bei.R
import java.io.File
import java.util.Locale

/**
 * Every layout of the app (src/main/res/layout) inflates in a themed activity, and every binding class
 * in the build inflates its layout and finds its views there (job: every screen shows).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    /** The multilanguage views look their texts up through Koin. */
    @get:Rule
    val locale = LocaleRule()

    /**
     * Classes of com.rentefen.obs named in layouts that are not in the build yet, by what they lack.
     * A layout naming one of them is not inflated; an entry that loads, or that no layout names,
     * fails the test so the list only shrinks.
     */
    private val notBuiltYet = mapOf<String, List<String>>(
    ).values.flatten().toSet()

    /**
     * Layouts that host screens (nav graphs, fragments) whose view models come from the app's Koin
     * graph, which this test does not start; the app's start and screen tests open them.
     */
    private val hostsOfAppGraph = mapOf(
        "activity_main" to "main_nav_graph's start screen and its view model",
        "activity_onboarding" to "onboarding_nav_graph's start screen",
        "activity_login" to "LoginFragment's view model",
    )

    @Test
    fun everyLayoutInflates() {
        // The country list preview sorts its names with the app's collator.
        loadKoinModules(module { single { MultiLanguageSortHelper(Locale.UK) } })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val own = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val problems = mutableListOf<String>()
        val named = mutableSetOf<String>()
        for (field in R.layout::class.java.fields.filter { it.name in own }.sortedBy { it.name }) {
            val id = field.getInt(null)
            val (isMerge, classes) = rootAndClasses(activity, id)
            val missing = classes.filterNot { loads(it) }
            named += missing
            if (missing.isNotEmpty()) {
                missing.filterNot { it in notBuiltYet }.forEach { problems += "${field.name}: names $it, not built" }
                continue
            }
            // Their hosted screens start at once and need the app's Koin graph.
            if (field.name in hostsOfAppGraph) continue
            try {
                activity.layoutInflater.inflate(id, FrameLayout(activity), isMerge)
            } catch (e: Exception) {
                problems += "${field.name}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        // Each binding class in the build finds the views it casts, by their ids, in the layout it inflates.
        val hostsOfGraphs = hostsOfAppGraph.keys.map { it.split('_').joinToString("") { w -> w.replaceFirstChar(Char::uppercase) } + "Binding" }
        for (binding in bindingClasses().filterNot { it.simpleName in hostsOfGraphs }) {
            val inflate = binding.methods.firstOrNull { it.name == "inflate" } ?: continue
            val args = arrayOf(activity.layoutInflater, FrameLayout(activity), false).copyOf(inflate.parameterCount)
            try {
                inflate.invoke(null, *args)
            } catch (e: Exception) {
                problems += "${binding.simpleName}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        notBuiltYet.filter { loads(it) }.forEach { problems += "$it is built now: take it off notBuiltYet" }
        (notBuiltYet - named).forEach { problems += "$it: no layout names it: take it off notBuiltYet" }
        assertEquals("", problems.joinToString("\n"))
    }

    /** Whether the root tag is <merge>, and the app classes the layout and its includes name (tags, fragments). */
    private fun rootAndClasses(activity: AppCompatActivity, id: Int): Pair<Boolean, Set<String>> {
        val parser = activity.resources.getLayout(id)
        var root: String? = null
        val classes = mutableSetOf<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (root == null) root = parser.name
            if (parser.name == "include") classes += rootAndClasses(activity, parser.getAttributeResourceValue(null, "layout", 0)).second
            val fragment = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            listOfNotNull(parser.name, fragment).filter { it.startsWith("com.rentefen.") }.forEach { classes += it }
        }
        return (root == "merge") to classes
    }

    private fun bindingClasses() = javaClass.classLoader!!.getResources("com/rentefen/obs").toList()
        .filter { it.protocol == "file" }.flatMap { url ->
            val dir = File(url.toURI())
            dir.walk().filter { it.parentFile.name == "databinding" && it.name.matches(Regex("\\w+Binding\\d*\\.class")) }
                .map { Class.forName("com.rentefen.obs." + it.relativeTo(dir).path.removeSuffix(".class").replace('/', '.')) }
                .toList()
        }.distinct()

    private fun loads(name: String) =
        runCatching { Class.forName(name, false, javaClass.classLoader) }.isSuccess
}
