package com.rentefen.obs.commonui.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.descendants as allDescendants

private const val FADE_DURATION_MS = 300L
private const val SHOW_DELAY_MS = 300L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) = view.hide()

fun View.showView() = show()

fun View.hideView() = hide()

@JvmName("showViewOf")
fun showView(view: View) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

fun View.visible() = show()

fun View.gone() = hide()

fun View.goneView() = hide()

/** Hidden but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showDelayed() {
    postDelayed({ show() }, SHOW_DELAY_MS)
}

/** Shows the view and animates its alpha to 1 over [duration] ms, from the alpha it has now. */
fun View.fadeIn(duration: Long = FADE_DURATION_MS) {
    show()
    animate().alpha(1f).setDuration(duration)
}

/** Animates the alpha to 0, then takes the view out of the layout. */
fun View.fadeOut(duration: Long = FADE_DURATION_MS) {
    animate().alpha(0f).setDuration(duration).withEndAction { hide() }
}

fun fadeIn(view: View) = view.fadeIn()

fun fadeOut(view: View) = view.fadeOut()

/** Stops a running animation and makes the view visible, so an animation can start from here. */
fun View.prepareForAnimation() {
    animate().cancel()
    show()
}

/** Grows the view in from nothing. */
fun View.animateView() {
    scaleX = 0f
    scaleY = 0f
    animate().scaleX(1f).scaleY(1f).setDuration(FADE_DURATION_MS)
}

/** Dims the view to [pressedAlpha] while it is touched; the touch still goes on to click handling. */
@SuppressLint("ClickableViewAccessibility")
fun View.applyPressFeedback(pressedAlpha: Double) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = pressedAlpha.toFloat()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
}

/** Sets the width to [ratio] of the screen width. */
fun View.setWidthRatio(ratio: Double) {
    layoutParams = layoutParams.apply { width = (widthOf() * ratio).toInt() }
}

fun TextView.refreshTextLayout() {
    invalidate()
    requestLayout()
}

fun ViewGroup.descendants(): Sequence<View> = allDescendants

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Screen width in pixels. */
fun View.widthOf(): Int = resources.displayMetrics.widthPixels

/** Screen height in pixels. */
fun View.heightOf(): Int = resources.displayMetrics.heightPixels

fun View.viewWidth(): Int = widthOf()

fun View.availableWidth(): Int = widthOf()

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    inflate(layoutRes, attachToRoot)

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View = inflate(layoutRes)

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun dp(value: Int): Int = dpToPx(value)

val Int.dp: Int
    get() = dpToPx(this)
