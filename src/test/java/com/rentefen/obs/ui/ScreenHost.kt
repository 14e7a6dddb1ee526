package com.rentefen.obs.ui

import android.os.Looper
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commonui.navigation.ErrorSnackbarHelper
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.commonui.navigation.ToolbarHelper
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.ui.ScreenVisitTracker
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.ObserveAuthStatusUseCase
import com.rentefen.obs.data.cache.TimestampCache
import kotlinx.coroutines.flow.flowOf
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.obs.ovp.bei.R

/**
 * Test helper: the app's main navigation graph hosted in an activity, started on an empty page so
 * that a screen is opened by its own navigation action. The screens' common parts (toolbar, error
 * snackbar, visit times, tracking that records its events) join the Koin that [LocaleRule] started,
 * with [screens]' view models. Dates and times are formatted as the app's start sets them up.
 */
class ScreenHost(screens: Module) {
    val tracked = mutableListOf<String>()
    val signedIn = fake<MediaRepository> { name, _ -> if (name == "observeIsDownloading") flowOf(false) else false }

    init {
        // As the app's start does, for the dates and times the screens show
        FormatUtil.initialize(RuntimeEnvironment.getApplication())
        loadKoinModules(listOf(module {
            factory { ToolbarHelper(IsUserAuthenticatedUseCase(signedIn.instance), ObserveAuthStatusUseCase(signedIn.instance)) }
            factory { ErrorSnackbarHelper(get()) }
            single<ScreenVisitTracker> { TimestampCache() }
            single<TrackingListener> { fake<TrackingListener> { name, args -> tracked += "$name(${args.joinToString()})"; Unit }.instance }
        }, screens))
    }

    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = NavHostFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    val navController: NavController = host.navController.apply {
        graph = navInflater.inflate(R.xml.main_nav_graph).also { graph ->
            graph.addDestination(navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = START
                className = Fragment::class.java.name
            })
            graph.startDestination = START
        }
    }

    /** Opens the screen of [directions] and returns it once it is resumed. */
    fun <T : Fragment> open(directions: NavDirections): T {
        navController.navigate(directions)
        idle()
        return current()
    }

    /** The screen shown now. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T = host.childFragmentManager.primaryNavigationFragment as T

    /** Runs what is pending on the main thread and lays the screen out, so lists hold their rows. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.run {
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row at [position] as the list's adapter builds and binds it. */
    fun RecyclerView.clickRow(position: Int) {
        val adapter = adapter!!
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        idle()
    }

    private companion object {
        const val START = 1
    }
}
