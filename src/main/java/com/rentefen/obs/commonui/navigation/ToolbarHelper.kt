/*
 * Sets up a shared toolbar layout for each screen: background and icon colors, which icons show,
 * the height, click navigation and a profile icon that follows login state. setupToolbar finds the
 * views, stores the style and profile button, wires the clicks, and keeps a cleanup lambda that
 * clear() later runs. Each click first reports an action key to the optional
 * ToolbarActionListener, then navigates or dismisses through launchWhenResumed. The profile icon
 * is redrawn from the stored style at setup and on every emission of the auth status flow, which
 * is collected in the caller's scope.
 */
package com.rentefen.obs.commonui.navigation

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.ObserveAuthStatusUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ToolbarHelper(
    private val isUserLoggedIn: IsUserAuthenticatedUseCase,
    private val getLoginStatusFlow: ObserveAuthStatusUseCase
) {
    /**
     * Kept so updateProfileIcon can redraw after setup; clear() nulls it, which turns later
     * redraws into no-ops.
     */
    private var profileButton: ImageView? = null
    private var clickListener: ToolbarActionListener? = null
    /**
     * Captures the views found by the latest setupToolbar call, so clear() can detach their
     * handlers without looking them up again.
     */
    private var clearListeners: (() -> Unit)? = null
    /**
     * DARK until setupToolbar sets it; it decides which profile icon variant is drawn.
     */
    private var toolbarStyle: ToolbarTheme = ToolbarTheme.DARK

    /**
     * Action keys sent to ToolbarActionListener before the matching navigation or dismissal runs.
     */
    companion object {
        const val SEARCH_ACTION_KEY = "search"
        const val PROFILE_ACTION_KEY = "profile"
        const val BACK_ACTION_KEY = "back"
        const val CLOSE_ACTION_KEY = "close"
    }

    fun interface ToolbarActionListener {
        fun onToolbarAction(action: String)
    }

    /**
     * Null entries are skipped, because findViewById returns null when a layout lacks that view.
     */
    private fun tintImages(views: List<ImageView?>, color: Int) {
        views.forEach { view ->
            view?.setColorFilter(color)
        }
    }

    /**
     * Passes the title to setTextById instead of setting it as literal text, and hides the
     * rhbOlympicsRoot container so only navTitle shows.
     */
    fun setTitleWithLanguage(toolbar: Toolbar, title: String) {
        val titleView: MultiLanguageTextView = toolbar.findViewById(R.id.navTitle)
        val titleContainer: ConstraintLayout = toolbar.findViewById(R.id.rhbOlympicsRoot)
        titleView.setTextById(title)
        titleView.show()
        titleContainer.hide()
    }


    /**
     * Same layout change as setTitleWithLanguage, but the string is shown as is.
     */
    fun setPlainTitle(toolbar: Toolbar, title: String) {
        val titleView: MultiLanguageTextView = toolbar.findViewById(R.id.navTitle)
        val titleContainer: ConstraintLayout = toolbar.findViewById(R.id.rhbOlympicsRoot)
        titleView.text = title
        titleView.show()
        titleContainer.hide()
    }

    /**
     * Does nothing before setupToolbar has run or after clear().
     */
    private fun updateProfileIcon() {
        profileButton?.let {
            val toolbarIcon = getToolbarIconRes(toolbarStyle)
            it.setImageDrawable(ContextCompat.getDrawable(it.context, toolbarIcon))
        }
    }

    /**
     * Like the tinted icons, the profile icon is the opposite of the background: a LIGHT toolbar
     * gets the dark icons, any other style the light ones. Login state is read on every call
     * rather than cached.
     */
    private fun getToolbarIconRes(style: ToolbarTheme): Int {
        val isLoggedIn = isUserLoggedIn(Unit)
        return when (style) {
            ToolbarTheme.LIGHT -> if (isLoggedIn) R.drawable.ic_profile_dark_logged_in else R.drawable.ic_profile_dark_logged_out
            else -> if (isLoggedIn) R.drawable.ic_profile_light_logged_in else R.drawable.ic_profile_light_logged_out
        }
    }

    /**
     * Held until clear(); it is told about a click before navigation or dismissal starts.
     */
    fun setClickListener(listener: ToolbarActionListener) {
        clickListener = listener
    }

    fun setupToolbar(
        toolbar: Toolbar,
        toolbarStyle: ToolbarTheme,
        toolbarOptions: List<ToolbarOption>,
        navController: NavController,
        title: String?,
        scope: LifecycleCoroutineScope,
        listener: ToolbarDismissListener
    ) {

        // Must be stored before updateProfileIcon runs below, because that call reads the field.
        this.toolbarStyle = toolbarStyle

        profileButton = toolbar.findViewById<ImageView>(R.id.toolbar_profile_image)
        val backIcon = toolbar.findViewById<ImageView>(R.id.toolbar_nav_icon)
        val mainGroup = toolbar.findViewById<Group>(R.id.groupToolbarMain)
        val closeIcon = toolbar.findViewById<ImageView>(R.id.toolbar_close_icon)
        val searchButton = toolbar.findViewById<ImageView>(R.id.toolbar_search_icon)
        val toolbarTitle = toolbar.findViewById<MultiLanguageTextView>(R.id.navTitle)
        val toolbarCloseBig = toolbar.findViewById<View>(R.id.toolbar_close_big)
        val toolbarTitleContainer = toolbar.findViewById<View>(R.id.rhbOlympicsRoot)

        val scheduleBtn = toolbar.findViewById<ImageView>(R.id.toolbar_schedule_icon)
        val notificationBtn = toolbar.findViewById<ImageView>(R.id.toolbar_notification_icon)

        // A null title leaves whatever title the toolbar already shows.
        title?.let { setTitleWithLanguage(toolbar, it) }


        with(toolbar) {
            // Colors are inverted: LIGHT gets the toolbar_light background with toolbar_dark tint,
            // and DARK gets the reverse.
            val showLightMode = toolbarStyle == ToolbarTheme.LIGHT
            val backgroundColor = if (showLightMode) R.color.toolbar_light else R.color.toolbar_dark
            setBackgroundColor(
                ContextCompat.getColor(context, backgroundColor)
            )

            val toolbarColor =
                if (showLightMode) R.color.toolbar_dark else R.color.toolbar_light
            val tintColor = ContextCompat.getColor(context, toolbarColor)

            toolbarTitle?.setTextColor(tintColor)
            listOf(
                backIcon,
                closeIcon,
                searchButton,
                scheduleBtn,
                notificationBtn
            ).also {
                tintImages(it, tintColor)
            }

            updateProfileIcon()

            // Each view follows its own options. For example, listOf(MAIN) shows the main group
            // and the big close and hides back and close, while listOf(CLOSE_BIG) shows both close
            // views but not the main group.
            backIcon?.isVisible = toolbarOptions.contains(ToolbarOption.BACK)

            mainGroup?.isVisible = toolbarOptions.contains(ToolbarOption.MAIN)

            closeIcon?.isVisible =
                toolbarOptions.contains(ToolbarOption.CLOSE) || toolbarOptions.contains(ToolbarOption.CLOSE_BIG)

            toolbarCloseBig?.isVisible =
                toolbarOptions.contains(ToolbarOption.MAIN) || toolbarOptions.contains(ToolbarOption.CLOSE_BIG)

            // Needs existing layout params, so the toolbar must already be inflated into a parent.
            // Reassigning them makes the view take the new height.
            layoutParams.apply {
                height =
                    // Toolbars without the main or big close layout use the default height
                    if (toolbarOptions.contains(ToolbarOption.MAIN) || toolbarOptions.contains(ToolbarOption.CLOSE_BIG)) {
                        height
                    } else {
                        toolbar.context.resources.getDimension(R.dimen.toolbar_height).toInt()
                    }
            }.also {
                this.layoutParams = it
            }

        }

        // launchWhenResumed holds the navigation until the lifecycle is resumed, so a click while
        // paused navigates only after resume. The listener callback runs at once.
        searchButton?.setClickHandler {
            clickListener?.onToolbarAction(SEARCH_ACTION_KEY)
            scope.launchWhenResumed {
                navController.navigate(R.id.action_global_search)
            }
        }

        profileButton?.setClickHandler() {
            clickListener?.onToolbarAction(PROFILE_ACTION_KEY)
            scope.launchWhenResumed {
                navController.navigate(R.id.action_global_profile)
            }
        }
        // Back and close both end in onDismissed; they differ only in the action key they report.
        backIcon?.setClickHandler {
            clickListener?.onToolbarAction(BACK_ACTION_KEY)
            scope.launchWhenResumed {
                listener.onDismissed()
            }
        }

        closeIcon?.setClickHandler {
            clickListener?.onToolbarAction(CLOSE_ACTION_KEY)
            scope.launchWhenResumed {
                listener.onDismissed()
            }
        }

        // Runs for the life of the scope. Each emission redraws the icon by querying
        // isUserLoggedIn again rather than using the emitted value. Calling setupToolbar again
        // starts another collector.
        scope.launch {
            getLoginStatusFlow(Unit).collect {
                updateProfileIcon()
            }
        }
        // Calling setupToolbar again replaces this lambda, so only the latest views get cleared.
        clearListeners = {
            searchButton?.setOnClickListener(null)
            backIcon?.setOnClickListener(null)
            closeIcon?.setOnClickListener(null)
            profileButton?.setOnClickListener(null)
        }
    }

    /**
     * Handlers are detached through the captured views before profileButton is nulled. The auth
     * collector keeps running in its scope, but its redraws no longer touch a view.
     */
    fun clear() {
        clickListener = null
        clearListeners?.invoke()
        profileButton = null
        clearListeners = null
    }
}
