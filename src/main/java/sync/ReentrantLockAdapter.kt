/*
 * Forwards Lockable calls to a Lock, which is a new ReentrantLock by default.
 */
package sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Reentrant lock adapter
 */
open class ReentrantLockAdapter(val lock: Lock = ReentrantLock()) : Lockable {

    override fun lock() = lock.lock()
    /**
     * Being final, subclasses may override lock but not unlock.
     */
    final override fun unlock() = lock.unlock()
}
