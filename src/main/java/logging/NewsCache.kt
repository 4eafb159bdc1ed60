package logging

import android.app.Application
import androidx.datastore.preferences.protobuf.l1_2

/**
 * Set once at startup: the application the shared view models are built with, and the event-bus
 * logger. initialized turns true only after both are assigned.
 */
object NewsCache {

    lateinit var application: Application

    var logger: l1_2? = null

    var initialized: Boolean = false
}
