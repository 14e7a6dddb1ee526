/*
 * Starts coroutines in the caller's scope. runDelayed waits once, then runs the method only if the
 * job is still active. runRepeat runs it after every wait, with the first run one full wait in,
 * until the scope or the returned Job is cancelled.
 */
package com.rentefen.obs.commoncode.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object JobUtil {

	fun runDelayed(scope: CoroutineScope, timeMs: Long, method: suspend () -> Unit): Job {
		return scope.launch {
			delay(timeMs)
			if (isActive) {
				method.invoke()
			}
		}
	}

	fun runRepeat(scope: CoroutineScope, timeMs: Long, method: suspend () -> Unit): Job {
		return scope.launch {
			while (isActive) {
				delay(timeMs)
				method.invoke()
			}
		}
	}

}
