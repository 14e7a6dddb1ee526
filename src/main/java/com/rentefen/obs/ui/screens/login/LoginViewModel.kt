/*
 * Turns the auth-URI use case result into UI state for the login screen. Each call to tryToLogin
 * starts a coroutine in the view model scope. It publishes Loading first and then the mapped
 * result.
 */
package com.rentefen.obs.ui.screens.login

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.usecase.user.auth.GetAuthUriUseCase
import com.rentefen.obs.ui.base.UiState
import kotlinx.coroutines.launch

class LoginViewModel(private val getLoginUri: GetAuthUriUseCase) : ViewModel() {

    private val mutableState = MutableLiveData<UiState<Uri>>()

    val state = mutableState as LiveData<UiState<Uri>>

    fun tryToLogin() {
        viewModelScope.launch {
            // Loading is published before the call, so the screen shows progress even on a retry
            // after an error.
            mutableState.value = UiState.Loading
            // Success becomes Loaded with the URI, Error keeps its error, and a Loading result is
            // passed through as Loading.
            mutableState.value = when (val result = getLoginUri.execute(Unit)) {
                is Result.Loading -> UiState.Loading
                is Result.Success -> UiState.Loaded(result.data)
                is Result.Error -> UiState.Error(result.error)
            }
        }
    }
}
