package com.telrenia.android.localnews.testing

import android.os.Looper
import api.ServerSetting
import api.NewsLoader
import app.chat.ClientHolder
import app.chat.NewsApi
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.Store

/** The app's server for the tests: the stand-in that the setting names, else one started here for this run. */
object StandIn {
    @Synchronized
    fun start(): String {
        // This host has no Play services: the advertising id service can't be bound (declared before the client starts).
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val base = System.getProperty(ServerSetting.KEY)?.takeIf { it.isNotBlank() }
            ?: StandInServer(Store.load()).start().base.also { System.setProperty(ServerSetting.KEY, it) }
        // The app's client keeps the address it was first built with (maybe before the setting named the
        // stand-in): for this test its service answers at the stand-in, and its connectivity check reads
        // this test's application.
        val api = ClientHolder.instance.api
        if (appService == null) {
            appService = api.reqApi
            standInService = object : NewsLoader<NewsApi>() {}.api.reqApi
        }
        api.reqApi = standInService
        ClientHolder.service = standInService
        api.app = RuntimeEnvironment.getApplication()
        return base
    }

    private var appService: NewsApi? = null
    private var standInService: NewsApi? = null

    /** Gives the app's client back the service it had before [start] (later tests may expect no server). */
    fun release() {
        appService?.let { ClientHolder.instance.api.reqApi = it; ClientHolder.service = it }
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
