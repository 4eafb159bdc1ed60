package com.telrenia.android.localnews.testing

import org.junit.runner.notification.RunListener

/**
 * Starts the stand-in server as the test JVM starts (surefire's listener), before any test builds the app's
 * ClientHolder: the client keeps the first address it is built with, whichever test builds it.
 */
class StandInListener : RunListener() {
    init {
        StandIn.start()
    }
}
