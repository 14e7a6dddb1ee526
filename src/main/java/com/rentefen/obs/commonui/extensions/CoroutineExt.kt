/*
 * Starts coroutines in a ViewModel's viewModelScope, so they are cancelled with it. Every launch
 * variant defers to launch, which calls the library launch through its alias scopeLaunch so as not
 * to call itself; asyncIn starts a coroutine whose result is read through the returned Deferred.
 */
package com.rentefen.obs.commonui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch as scopeLaunch

/** Runs [block] in the view model's scope, which is cancelled when the view model is cleared. */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.scopeLaunch(block = block)

fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchIn(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchInViewModel(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchOnScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchViewModelCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

fun ViewModel.launchWithScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

/**
 * The Deferred is cancelled with the scope, so awaiting it after the view model is cleared throws
 * a CancellationException.
 */
fun <T> ViewModel.asyncIn(block: suspend CoroutineScope.() -> T): Deferred<T> = viewModelScope.async(block = block)
