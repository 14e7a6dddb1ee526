package com.rentefen.obs.ui.screens.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InfoViewModel : ViewModel() {
    lateinit var mutableItems: MutableLiveData<List<InfoAdapter.InfoItem>>

    val items: LiveData<List<InfoAdapter.InfoItem>>
        get() = mutableItems
}
