package app.weather

import app.widget.WidgetCheckCoroutine
import kotlinx.coroutines.runBlocking

internal object UnitChangeRefreshCoroutine {
    suspend fun run() {
        // runBlocking makes the calling thread wait until the widget check finishes.
        runBlocking {
            WidgetCheckCoroutine.run(true)
        }
    }
}
