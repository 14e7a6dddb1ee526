package com.rentefen.obs

import com.google.firebase.FirebaseApp
import com.rentefen.obs.stubserver.StubServer
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/**
 * Test rule for the tests that run OVPApplication: the stand-in server from the start of each test
 * when [startsServer] (else from [startServer]), and after each test, what the app leaves running
 * stopped: the server, Koin, the FirebaseApps started, and AppCenter's crash handler (it ends the
 * process on any later uncaught exception of the run).
 */
class RunningApp(private val startsServer: Boolean = false) : ExternalResource() {

    /** The stand-in server last started. */
    lateinit var server: StubServer
        private set

    fun startServer(): StubServer = StubServer().start().also { server = it }

    override fun before() {
        if (startsServer) startServer()
    }

    override fun after() {
        if (::server.isInitialized) server.shutdown()
        stopKoin()
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
