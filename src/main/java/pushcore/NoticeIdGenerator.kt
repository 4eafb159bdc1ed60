package pushcore

import java.util.concurrent.atomic.AtomicInteger

/**
 * Notification ids for pushes shown one by one, so a new one does not replace the last.
 */
object NoticeIdGenerator {
    private val next = AtomicInteger(20000)

    fun nextId(): Int = next.incrementAndGet()
}
