/*
 * Wraps Transformations.map so a LiveData can be mapped with a plain lambda, which runs on each
 * value the source emits.
 */
package com.rentefen.obs.commoncode.util.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun <X, Y> LiveData<X>.mapLiveData(body: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { data: X ->
        body(data)
    }
