/*
 * Small Context and Fragment helpers: reading styled attributes with the array recycled
 * afterwards, under several names that all go through getAttributes, and showing toasts that are
 * skipped when there is no context.
 */
package com.rentefen.obs.commonui.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Reads the [attrs] of [set] in [block], then recycles the array. */
fun Context.getAttributes(set: AttributeSet?, attrs: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = obtainStyledAttributes(set, attrs)
    // The finally recycles the array even when block throws.
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}

@JvmName("getAttributesOf")
fun getAttributes(context: Context, set: AttributeSet?, attrs: IntArray, block: TypedArray.() -> Unit) =
    context.getAttributes(set, attrs, block)

fun Context.withAttributes(set: AttributeSet?, attrs: IntArray, block: TypedArray.() -> Unit) =
    getAttributes(set, attrs, block)

fun Context.withStyledAttributes(set: AttributeSet?, attributes: IntArray, block: TypedArray.() -> Unit) =
    getAttributes(set, attributes, block)

/** Does nothing without a context (a fragment that is not attached). */
fun Context?.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // With a null receiver the function returns before any toast is made.
    Toast.makeText(this ?: return, message, duration).show()
}

/**
 * A fragment not attached to a host has a null context, so nothing is shown.
 */
fun Fragment.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) = context.showToast(message, duration)

fun Fragment.showErrorToast(message: String) = showToast(message, Toast.LENGTH_LONG)

fun showMessage(fragment: Fragment, message: String, duration: Int) = fragment.showToast(message, duration)
