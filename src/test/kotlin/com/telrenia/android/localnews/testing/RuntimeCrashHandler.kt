package com.telrenia.android.localnews.testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stands in for the Android runtime's default uncaught-exception handler, which the JVM lacks. Crashlytics hands an
 * uncaught exception on to the default handler it finds, and with none it calls System.exit, ending the test JVM;
 * here the exception is printed, as the JVM does without a handler.
 */
class RuntimeCrashHandler : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }
}
