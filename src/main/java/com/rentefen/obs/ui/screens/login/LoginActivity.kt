/*
 * Activity that only sets the login layout. Any screen logic comes from what that layout hosts.
 */
package com.rentefen.obs.ui.screens.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tv.obs.ovp.bei.R

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
