/*
 * Keeps up to maxPoolSize reusable instances in a fixed array used as a stack, and a size of zero
 * or less throws IllegalArgumentException. release pushes onto slot size, while acquire pops the
 * most recently released instance and returns null when the pool is empty. There is no locking
 * here.
 */
package app.util4

open class SimplePool<T : Any>(maxPoolSize: Int) {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    @JvmField
    val pool: Array<Any?> = arrayOfNulls(maxPoolSize)

    @JvmField
    var size = 0

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    open fun release(instance: T): Boolean {
        // Releasing an instance that is already pooled, by identity, throws IllegalStateException;
        // a full pool returns false and keeps nothing.
        check(!isInPool(instance)) {
            "Already in the pool!"
        }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
