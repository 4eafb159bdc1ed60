package analytics.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;

/**
 * Device facts the analysis SDK computes once per process (model, brand, channel id) and its
 * date and memory helpers.
 */
public final class TaskRunner {
    public static volatile String deviceModel;
    public static volatile String brand;
    public static volatile String cid;

    private TaskRunner() {
    }

    /** Whether both times fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The device's total memory in bytes, from /proc/meminfo; 0 when it can't be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }
}
