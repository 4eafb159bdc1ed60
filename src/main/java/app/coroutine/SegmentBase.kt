/*
 * A segment with an index and one atomic int whose high half counts pointers. tryIncPointers adds
 * a pointer by CAS unless c() already holds. tryDecPointers removes one and reports whether c()
 * now holds. incPointers adds one to the low counter and calls d() when the int reaches
 * segmentSize.
 */
package app.coroutine

import app.coroutine.e_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import xn.j2_2

abstract class SegmentBase<S : SegmentBase<S>>(
  @JvmField val index: Long, prev: S?, pointers: Int
) : e_2<S>(prev), j2_2 {
  // Pointer count lives above bit 16, the lower bits hold a counter compared with segmentSize.
  @Volatile
  private var cleanedAndPointers: Int = pointers shl 16

  final override fun c(): Boolean = cleanedAndPointersUpdater.get(this) == segmentSize && b() != null

  /**
   * 65536 is 1 shl 16, so this removes one pointer. The whole int is compared, so with segmentSize
   * 32 it matches only when there are zero pointers and the counter is 32.
   */
  fun tryDecPointers(): Boolean = cleanedAndPointersUpdater.addAndGet(this, -65536) == segmentSize && b() != null

  fun incPointers() {
    if(cleanedAndPointersUpdater.incrementAndGet(this) == segmentSize) {
      d()
    }
  }

  /**
   * The CAS loop retries when another thread changed the int between the read and the update.
   */
  fun tryIncPointers(): Boolean {
    while(true) {
      val cur = cleanedAndPointersUpdater[this]
      if(cur == segmentSize && b() != null) return false
      if(cleanedAndPointersUpdater.compareAndSet(this, cur, cur + 65536)) return true
    }
  }

  abstract val segmentSize: Int

  abstract fun cleanSlot(slot: Int, condContext: CoroutineContext)

  companion object {
    @JvmField
    val cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(SegmentBase::class.java, "cleanedAndPointers")
  }
}
