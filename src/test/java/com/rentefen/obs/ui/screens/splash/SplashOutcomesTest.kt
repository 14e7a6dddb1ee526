package com.rentefen.obs.ui.screens.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.commonui.dialogs.AlertDialog
import com.rentefen.obs.commonui.loading.LoadingFragment
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.data.util.preload.PreloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import tv.obs.ovp.bei.R

/**
 * The splash's outcomes (job 1) in the app's own graph: the preload's answer picks the dialog, and
 * the dialog's button what follows: retry preloads again, update opens the store and closes the
 * splash, end of life closes it.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = OVPApplication::class)
class SplashOutcomesTest {

    @get:Rule
    val running = RunningApp()

    /** The splash, with the preload's version check giving [answers] in turn; returns it and the dialog's texts. */
    private fun splash(vararg answers: Result<Unit>): Triple<SplashActivity, List<CharSequence>, List<String>> {
        // Signed out, the splash goes to the sign-in first; the debug tweak lets it preload straight away.
        GlobalContext.get().get<AppTweaks>().storage().put(Config.ALLOW_LOGIN_BYPASS.value, true)
        var call = 0
        val preload = fake<PreloadTask> { _, _ -> answers[minOf(call++, answers.lastIndex)] }
        loadKoinModules(module(override = true) { single { preload.instance } })
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialog>().single().requireView()
        val texts = listOf(R.id.text, R.id.label, R.id.secondButton).map { dialog.findViewById<android.widget.TextView>(it).text }
        dialog.findViewById<View>(R.id.secondButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, texts, preload.calls)
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun aLoadErrorOffersRetryWhichPreloadsAgain() {
        val (activity, texts, calls) = splash(Result.Error(DomainError.UnknownData()), Result.Success(Unit))
        assertEquals(listOf(string(R.string.error_preload_title), string(R.string.error_preload_message), string(R.string.button_retry)), texts)
        // The retry preloads again, and its success takes the dialog and the loading indicator away
        assertEquals(listOf("checkVersion", "checkVersion"), calls.map { it.substringBefore("(") })
        assertTrue(activity.supportFragmentManager.fragments.none { it is AlertDialog || it is LoadingFragment })
    }

    @Test
    fun anOutdatedVersionOpensTheStoreAndCloses() {
        val (activity, texts, _) = splash(Result.Error(DomainError.LowBuildNumber))
        assertEquals(listOf(string(R.string.error_preload_title), string(R.string.error_low_version_number_message), string(R.string.go_playstore_title)), texts)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to string(R.string.store_scheme) + activity.packageName, store.action to store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun endOfLifeCloses() {
        val (activity, texts, _) = splash(Result.Error(DomainError.EOLReached))
        assertEquals(listOf(string(R.string.error_preload_title), string(R.string.error_eol_message), string(android.R.string.ok)), texts)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
