/*
 * Waits five seconds. Unless other code has set the shared flagRef to true by then, it stops the
 * geolocator and passes -2 to the callback.
 */
package app.location

import app.dao.ClickActionHandler
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 底层回调超时计时
 * 5 秒后仍未设 flag 时，停止 geolocator 并回调 -2
 */
internal class StartOnlyLocationTimeoutCoroutine(
    private val flagRef: Ref.BooleanRef,
    private val locator: CityLocator,
    private val callback: ClickActionHandler
) {
    suspend operator fun invoke() {
        delay(5000)
        if (!flagRef.element) {
            locator.geolocator.stopLocator()
            callback.invoke(-2)
        }
    }
}
