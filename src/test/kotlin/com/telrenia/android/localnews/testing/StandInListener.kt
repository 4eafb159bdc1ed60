package com.telrenia.android.localnews.testing

import api.ServerSetting
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import server.StandInServer
import server.Store

/**
 * Starts the stand-in before the first test of the run: the app's clients keep the address they are built with, and
 * a test that builds one before any StandIn.start() would otherwise build it on the real hosts for every later test.
 */
class StandInListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (System.getProperty(ServerSetting.KEY).isNullOrBlank()) {
            System.setProperty(ServerSetting.KEY, StandInServer(Store.load()).start().base)
        }
    }
}
