/*
 * Draws random values from the current thread's ThreadLocalRandom, so threads share no generator.
 */
package random.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : hl.a(0) {
    override fun j(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * fromInclusive must be less than toExclusive, or nextInt throws.
     */
    override fun g(fromInclusive: Int, toExclusive: Int): Int {
        return ThreadLocalRandom.current().nextInt(fromInclusive, toExclusive)
    }

    override fun i(fromInclusive: Long, toExclusive: Long): Long {
        return ThreadLocalRandom.current().nextLong(fromInclusive, toExclusive)
    }
}
