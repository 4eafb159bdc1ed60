package com.telrenia.android.localnews.testing

import android.os.Looper
import api.ServerSetting
import app.chat.ClientHolder
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.Store

/** The app's server for the tests: the stand-in that the setting names, else one started here for this run. */
object StandIn {
    @Synchronized
    fun start(): String {
        val base = System.getProperty(ServerSetting.KEY)?.takeIf { it.isNotBlank() }
            ?: StandInServer(Store.load()).start().base.also { System.setProperty(ServerSetting.KEY, it) }
        // The client outlives the test that built it: it checks the network on this test's application.
        ClientHolder.api.app = RuntimeEnvironment.getApplication()
        return base
    }

    /** Runs the main looper until done() holds (the app's requests answer on other threads). */
    fun await(timeout: Duration = Duration.ofSeconds(30), done: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
