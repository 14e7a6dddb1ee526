/*
 * Holds the info rows as LiveData. The fragment observes the read-only view, and the list is set
 * through the public mutable field.
 */
package com.rentefen.obs.ui.screens.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InfoViewModel : ViewModel() {
    var mutableItems: MutableLiveData<List<InfoAdapter.InfoItem>> = MutableLiveData()

    val items: LiveData<List<InfoAdapter.InfoItem>>
        get() = mutableItems
}
