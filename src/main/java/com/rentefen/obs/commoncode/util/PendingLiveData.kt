/*
 * A MutableLiveData that hands each value set through setValue to each observer at most once.
 * Every observer is wrapped in a PendingObserver, whose flag setValue raises and onChanged clears.
 * The wrappers are kept in a set so setValue can mark them, and removeObserver accepts either a
 * wrapper or the original observer.
 */
package com.rentefen.obs.commoncode.util

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * from SingleLiveEvent only forward events once
 */
class PendingLiveData<T> : MutableLiveData<T>() {

  private val observers = ArraySet<PendingObserver<in T>>()

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    val pendingObserver = PendingObserver(observer)
    observers.add(pendingObserver)
    super.observe(owner, pendingObserver)
  }

  override fun removeObserver(observer: Observer<in T>) {
    if (!observers.remove(observer)) {
      val iterator = observers.iterator()
      while (iterator.hasNext()) {
        val pendingObserver = iterator.next()
        if (pendingObserver.observer == observer) {
          iterator.remove()
          super.removeObserver(pendingObserver)
          break
        }
      }
    } else {
      super.removeObserver(observer)
    }
  }

  override fun setValue(value: T?) {
    observers.forEach { observer -> observer.markPending() }
    super.setValue(value)
  }

  private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {

    private var pending = false

    /**
     * A newly added observer starts out not pending, so a value already held when it subscribes is
     * dropped rather than replayed.
     */
    override fun onChanged(value: T) {
      if (pending) {
        pending = false
        observer.onChanged(value)
      }
    }

    fun markPending() {
      pending = true
    }
  }
}
