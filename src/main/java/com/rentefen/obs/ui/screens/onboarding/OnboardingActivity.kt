/*
 * Shows the onboarding layout and, each time the activity is created, has its view model record
 * that the app was opened.
 */
package com.rentefen.obs.ui.screens.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.obs.ovp.bei.R

class OnboardingActivity : AppCompatActivity() {

    private val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // onCreate runs again after a configuration change, so markAppOpened can be called more
        // than once per launch.
        viewModel.initAppInstallData()
    }
}
