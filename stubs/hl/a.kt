// Stands in for kotlin-stdlib's internal AbstractPlatformRandom (shrunk into the app): a kotlin.random.Random drawing from a java.util.Random.
package hl

import java.util.Random

abstract class a(private val kind: Int) : kotlin.random.Random() {
    /** impl: the java.util.Random drawn from. */
    abstract fun j(): Random

    override fun nextBits(bitCount: Int): Int = (j().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = j().nextInt()

    override fun nextInt(from: Int, until: Int): Int = g(from, until)

    override fun nextLong(from: Long, until: Long): Long = i(from, until)

    /** nextInt(from, until) */
    open fun g(fromInclusive: Int, toExclusive: Int): Int = super.nextInt(fromInclusive, toExclusive)

    /** nextLong(from, until) */
    open fun i(fromInclusive: Long, toExclusive: Long): Long = super.nextLong(fromInclusive, toExclusive)
}
