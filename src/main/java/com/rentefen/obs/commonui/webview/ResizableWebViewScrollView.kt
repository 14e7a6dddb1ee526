/*
 * A NestedScrollView that stops intercepting touches while the user drags sideways inside its
 * ResizableWebView, so horizontal gestures reach the page. When attached, it finds the first
 * ResizableWebView among its descendants and installs a touch listener on it. That listener
 * toggles allowScroll, which onInterceptTouchEvent consults.
 */
package com.rentefen.obs.commonui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.rentefen.obs.commonui.extensions.descendants
import kotlin.math.abs

class ResizableWebViewScrollView(context: Context, attrs: AttributeSet?): NestedScrollView(context, attrs) {
    var allowScroll = true

    @SuppressLint("ClickableViewAccessibility")
    private fun setWebView(webView: WebView) {
        // Captured by the listener lambda, these values persist across the events of each gesture.
        var isDown = false
        var startPoint = PointF()
        var isScrollingHorizontally = false

        // Horizontal movement inside the web view stops this view from scrolling until the gesture ends.
        webView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDown = true
                    startPoint.x = event.x
                    startPoint.y = event.y
                }
                // Scrolling returns only when the gesture ends, even if the finger moves back near
                // its start point.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isScrollingHorizontally) {
                        isScrollingHorizontally = false
                        allowScroll = true
                    }
                    isDown = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only horizontal distance from the down point counts: a down at x=100 and a
                    // move to x=111 (11 pixels) blocks scrolling, while a move to 110 does not.
                    if (isDown && ((abs(event.x - startPoint.x) > 10))) {
                        isScrollingHorizontally = true
                        allowScroll = false
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the web view still handles it.
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Requires a ResizableWebView descendant, because the cast fails with an exception when
        // none is found.
        val webView = this.descendants().firstOrNull { it is ResizableWebView }
        setWebView(webView as ResizableWebView)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning false keeps move events going to the child, so this view does not scroll
        // during a horizontal drag.
        return if (allowScroll) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }
}
