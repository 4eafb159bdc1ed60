package com.telrenia.android.localnews.testing

import android.os.Looper
import api.ServerSetting
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.Store

/** The app's server for the tests: the stand-in that the setting names, else one started here for this run. */
object StandIn {
    @Synchronized
    fun start(): String {
        System.getProperty(ServerSetting.KEY)?.takeIf { it.isNotBlank() }?.let { return it }
        val server = StandInServer(Store.load()).start()
        System.setProperty(ServerSetting.KEY, server.base)
        return server.base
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
