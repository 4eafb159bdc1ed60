/*
 * A read past the end returns null instead of throwing. A write past the end copies every entry
 * into a new array at least twice as long, sets the slot, then publishes that array through the
 * volatile field.
 */
package app.coroutine

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Atomic reference array that is replaced by a larger copy when written past its end.
 */
class ResizableArray<T>(size: Int) {
    @Volatile
    private var array: AtomicReferenceArray<T?> = AtomicReferenceArray(size)

    fun size(): Int = array.length()

    fun get(i: Int): T? {
        val array = this.array
        return if(i < array.length()) {
            array[i]
        } else null
    }

    @Suppress("UNCHECKED_CAST")
    fun set(i: Int, value: T) {
        val array = this.array
        val oldSize = array.length()
        if(i < oldSize) {
            array[i] = value
            return
        }
        val size = i + 1
        val newSize = oldSize * 2
        // With length 4, set(5) allocates 8 and set(10) allocates 11; with length 0, set(0)
        // allocates 1.
        val newArray = AtomicReferenceArray<T?>(if(size < newSize) newSize else size)
        for(j in 0 until oldSize) {
            newArray[j] = array[j]
        }
        newArray[i] = value
        this.array = newArray
    }
}
