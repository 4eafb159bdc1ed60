package com.telrenia.android.localnews.testing

import api.ServerSetting
import app.chat.ClientHolder
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import server.Store

/** The app's server for the tests: the stand-in that the setting names, else one started here for this run. */
object StandIn {
    /** Starts the stand-in for the run (before any test: StandInListener), unless the setting names one. */
    @Synchronized
    fun serve(): String = System.getProperty(ServerSetting.KEY)?.takeIf { it.isNotBlank() }
        ?: StandInServer(Store.load()).start().also { System.getProperties()[STORE] = it.store }.base.also { System.setProperty(ServerSetting.KEY, it) }

    private const val STORE = "localnews.stand-in.store"

    /** The rows of one of the stand-in's tables, as JSON (its store may live in the run's class loader, beside this test's sandbox). */
    fun table(name: String): List<String> = System.getProperties()[STORE]!!.let { store ->
        (store.javaClass.getMethod("table", String::class.java).invoke(store, name) as List<*>).toList().map { it.toString() }
    }

    /** The stand-in for a test; the app's client, built once for the run, checks connectivity on this test's app. */
    fun start(): String {
        val base = serve()
        ClientHolder.instance.api.app = RuntimeEnvironment.getApplication()
        return base
    }

    /** Runs the main looper (and the screens, as Device does) until done() holds (the app's requests answer on other threads). */
    fun await(timeout: Duration = Duration.ofSeconds(30), done: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            Device.settle(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
