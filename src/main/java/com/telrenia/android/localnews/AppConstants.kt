package com.telrenia.android.localnews

/** Constants shared by the start-up code. */
object AppConstants {
    /** The events the app reports through the analysis SDK (the reporters' "event" values). */
    val analysisEventNames = listOf("install", "register", "launch", "interact_launch", "session", "updateVersion")
}
