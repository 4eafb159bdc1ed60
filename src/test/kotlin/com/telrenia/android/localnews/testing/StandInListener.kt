package com.telrenia.android.localnews.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the stand-in before the first test of the run (surefire's listener), so that every test's app builds its
 * clients on the stand-in's address, whichever test builds them first.
 */
class StandInListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        StandIn.serve()
    }
}
