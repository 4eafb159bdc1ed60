/*
 * Orders reports for AnrReporter and returns 0, meaning equal, while CrashGuard tracks that class
 * or when reading a timestamp throws.
 */
package crash.report

import app.crash.CrashGuard
import app.instrument.CodeBlock

class ReportTimeComparator : java.util.Comparator<CodeBlock> {
    override fun compare(o1: CodeBlock, o2: CodeBlock): Int {
        if (CrashGuard.isTracked(AnrReporter::class.java)) return 0
        return try {
            // Newest report first; a report without a timestamp goes before the other
            val t1 = o1.timestamp
            if (t1 == null) {
                -1
            } else {
                val t2 = o2.timestamp
                // Comparing t2 to t1 reverses the order: when t2 is later, the result is positive
                // and o2 sorts first.
                if (t2 == null) 1 else t2.compareTo(t1)
            }
        } catch (e: Throwable) {
            CrashGuard.reportError(AnrReporter::class.java, e)
            0
        }
    }
}
