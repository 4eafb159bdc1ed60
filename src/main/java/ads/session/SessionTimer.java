package ads.session;

import java.util.Calendar;

/**
 * The current app session: its id and when it began.
 */
public final class SessionTimer {
    public String sessionId;
    public long startTime;

    /**
     * True when both times fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
