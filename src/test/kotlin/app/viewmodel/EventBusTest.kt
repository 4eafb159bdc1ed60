package app.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun stickyEventsReachLaterObserversPlainOnesDoNot() {
        val bus = EventBus()
        bus.postEvent(true, "sticky", "kept")
        bus.postEvent(false, "plain", "lost")
        val got = mutableListOf<Any>()
        bus.observeEvent(owner, "sticky", Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { got += it }
        bus.observeEvent(owner, "plain", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { got += it }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>("kept"), got)

        bus.postEvent(false, "plain", "seen")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>("kept", "seen"), got)
    }
}
