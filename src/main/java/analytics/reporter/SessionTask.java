/*
 * Runs session start and stop work off the calling thread as a Callable. Start either opens a new
 * session through SessionEventReporter.startSession or continues the stored one with a new
 * sub-session; stop stores the end time and reports the sub-session and accumulated session
 * durations. Both share preference keys and the static elapsed-time markers in
 * SessionEventReporter, so a stop is expected to follow a start in the same process.
 */
package analytics.reporter;

import android.content.Context;
import android.os.SystemClock;

import com.telrenia.analysis.AnalysisManager;

import java.util.concurrent.Callable;

import app.kvstore.KvStore;
import prefs.AnalyticsEvents;

public final class SessionTask implements Callable {
    public final Context context;
    public final int mode;

    public SessionTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        // Mode 1 starts; any other value is treated as stop.
        switch (mode) {
            case 1:
                handleStart();
                break;
            default:
                handleStop();
                break;
        }
        return null;
    }

    private void handleStart() {
        final long timestamp = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final long lastEndTime = AnalyticsEvents.getLong("key_sub_session_end_time_2", -1L);
        // No end time stored means no earlier sub-session ended, so a new session begins.
        if (-1L == lastEndTime) {
            SessionEventReporter.startSession(timestamp, elapsedRealtime);
        } else if (Math.abs(SessionEventReporter.sessionPauseElapsed != -1L
                ? elapsedRealtime - SessionEventReporter.sessionPauseElapsed
                : timestamp - lastEndTime) > 1800000L) {
            // Paused for more than 30 minutes: start a new session
            SessionEventReporter.startSession(timestamp, elapsedRealtime);
        } else {
            final long sessionId = AnalyticsEvents.getLong("key_session_id_2", -1L);
            // The session id may be missing even when an end time exists.
            if (-1L == sessionId) {
                SessionEventReporter.startSession(timestamp, elapsedRealtime);
            } else {
                // Continue the current session with a new sub-session
                KvStore.getMmkv().remove("key_sub_session_end_time_2");
                SessionEventReporter.sessionPauseElapsed = -1L;
                SessionEventReporter.sessionStartElapsed = elapsedRealtime;
                // For a resume at 5000 the new sub-session id is 5001, while the session id stays
                // the stored one.
                long subSessionId = timestamp + 1L;
                AnalyticsEvents.putLong("key_sub_session_id_2", subSessionId);
                SessionEventReporter start = new SessionEventReporter(SessionEventReporter.START, sessionId, 0L, subSessionId, 0L);
                AnalysisManager.instance.submitEvent(start);
            }
        }
    }

    private void handleStop() {
        final long timestamp = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        AnalyticsEvents.putLong("key_sub_session_end_time_2", timestamp);
        SessionEventReporter.sessionPauseElapsed = elapsedRealtime;
        final long sessionId = AnalyticsEvents.getLong("key_session_id_2", -1L);
        final long subSessionId = AnalyticsEvents.getLong("key_sub_session_id_2", -1L);
        final long startElapsed = SessionEventReporter.sessionStartElapsed;
        SessionEventReporter.sessionStartElapsed = -1L;
        // True when either stored id is missing.
        final boolean isRecoveredState = -1L == sessionId || -1L == subSessionId;
        // startElapsed is -1 when no start ran in this process or a stop repeated.
        if (startElapsed == -1L || isRecoveredState) {
            // Session state missing: report a placeholder stop event
            AnalyticsEvents.putLong("key_session_length_2", 1L);
            // Uses the stop time as session id and that time plus one as sub-session id, with
            // durations of 1.
            SessionEventReporter stop = new SessionEventReporter(SessionEventReporter.STOP, timestamp, 1L, timestamp + 1L, 1L);
            AnalysisManager.instance.submitEvent(stop);
        } else {
            // Start elapsed 5000 and stop elapsed 65000 give 60000.
            long subDuration = elapsedRealtime - startElapsed;
            if (subDuration <= 0) {
                // Never report a non-positive duration
                subDuration = 1;
            }
            // A stored length of 120000 plus 60000 gives 180000, which becomes the new session
            // length.
            long duration = AnalyticsEvents.getLong("key_session_length_2", 0L) + subDuration;
            AnalyticsEvents.putLong("key_session_length_2", duration);
            SessionEventReporter stop = new SessionEventReporter(SessionEventReporter.STOP, sessionId, duration, subSessionId, subDuration);
            AnalysisManager.instance.submitEvent(stop);
        }
    }
}
