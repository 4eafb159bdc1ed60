/*
 * Holds a single long, nextRequestWaitMillis, as an immutable value of the data transport
 * library's LogResponse type. toString, equals and hashCode use that one field. equals accepts any
 * LogResponse and compares through its getter.
 */
package app.telemetry;

public final class LogResponse extends com.google.android.datatransport.cct.internal.LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "LogResponse{" +
                "nextRequestWaitMillis=" + nextRequestWaitMillis +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof com.google.android.datatransport.cct.internal.LogResponse) {
            com.google.android.datatransport.cct.internal.LogResponse that = (com.google.android.datatransport.cct.internal.LogResponse) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit value into 32 bits by xoring its high and low halves, as Long.hashCode
        // does. 5000 has a zero high half, so h becomes 1000003 ^ 5000.
        h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return h$;
    }
}
