/*
 * Orders values by a fixed kind: kind 0 delegates on M values, and any other kind compares
 * CodeBlock timestamps.
 */
package app.sort

import app.instrument.CodeBlock
import com.maticoo.sdk.video.exo.M
import com.maticoo.sdk.video.exo.trackselection.d_2

class ComparatorByKind(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int = when (kind) {
        0 -> {
            d_2.a(o1 as M, o2 as M)
        }
        else -> {
            val block1 = o1 as CodeBlock
            val block2 = o2 as CodeBlock
            // blocks without a timestamp come first, the rest newest first
            val code1: Long = block1.timestamp ?: return if (block2.timestamp == null) 0 else -1
            val code2: Long = block2.timestamp ?: return 1
            // The operands are reversed, so timestamps 5 and 9 yield a positive result and 9 sorts
            // first.
            code2.compareTo(code1)
        }
    }
}
