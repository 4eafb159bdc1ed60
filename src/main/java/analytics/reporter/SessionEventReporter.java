/*
 * Builds and submits session start and stop events for one session and sub-session. Events carry
 * ids and durations passed in by callers such as SessionTask; at send time the ids are prefixed
 * with a hashed per-install id kept in preferences. startSession resets the stored session length
 * and end time, stores new ids, resets the shared elapsed-time markers and submits a START event.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrenia.analysis.AnalysisManager;
import com.telrenia.analysis.DateSyncInterceptor;

import java.util.UUID;

import analytics3.ReporterBase;
import analytics.util.DigestUtils;
import analytics.util.TaskRunner;
import deviceid.CustomId;
import app.kvstore.KvStore;
import prefs.AnalyticsEvents;

public final class SessionEventReporter extends ReporterBase {
    public final int type;
    public final long sessionId;
    public final long sessionDuration;
    public final long subSessionId;
    public final long subSessionDuration;
    public final long timestamp;
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int DEFAULT_TYPE;

    /**
     * elapsedRealtime when the current sub-session began, or -1 when none is running.
     */
    public static volatile long sessionStartElapsed = -1L;
    /**
     * elapsedRealtime when the last sub-session stopped, or -1; lost when the process ends.
     */
    public static volatile long sessionPauseElapsed = -1L;

    static {
        DEFAULT_TYPE = 0;
    }

    public SessionEventReporter(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        // The time is taken when the event is built, not when it is sent.
        this.timestamp = DateSyncInterceptor.getCorrectedTime();
    }

    @Override
    public final JsonArray getBody(Context context) {
        final JsonArray jsonArray = new JsonArray();
        try {
            String uuid = AnalyticsEvents.getString("key_session_uid", null);
            // The id is made once and reused, so every session from this install shares the
            // prefix.
            if (TextUtils.isEmpty(uuid)) {
                uuid = getId(context);
                AnalyticsEvents.putString("key_session_uid", uuid);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "session");
            jsonObject.addProperty("type", type);
            // Zero durations are left out, so START events carry only ids.
            if (sessionDuration > 0) {
                jsonObject.addProperty("session_duration", sessionDuration);
            }
            // For sessionId 1000 the id reads "<uid>_1000_n2".
            jsonObject.addProperty("session_id", uuid + "_" + sessionId + "_n2");
            if (subSessionDuration > 0) {
                jsonObject.addProperty("sub_session_duration", subSessionDuration);
            }
            jsonObject.addProperty("sub_session_id", uuid + "_" + subSessionId + "_n2");
            jsonObject.addProperty("timestamp", timestamp);

            jsonArray.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private static String getId(Context context) {
        final String cid = TaskRunner.cid;
        final String gad = CustomId.getGadId(context);
        final String id = UUID.randomUUID().toString();
        // A random UUID, prefixed with the advertising id when one is present, is hashed by
        // DigestUtils.
        final String uuid = !TextUtils.isEmpty(gad) ? gad + "_" + id : id;
        return DigestUtils.digest(uuid);
    }

    public static void startSession(long timestamp, long elapsed) {
        KvStore.getMmkv().remove("key_session_length_2");
        AnalyticsEvents.putLong("key_session_id_2", timestamp);
        KvStore.getMmkv().remove("key_sub_session_end_time_2");

        sessionPauseElapsed = -1L;
        sessionStartElapsed = elapsed;
        // With timestamp 1000 the session id is 1000 and the first sub-session id 1001.
        long subSessionId = timestamp + 1;
        AnalyticsEvents.putLong("key_sub_session_id_2", subSessionId);
        SessionEventReporter start = new SessionEventReporter(START, timestamp, 0L, subSessionId, 0L);
        AnalysisManager.instance.submitEvent(start);
    }
}
