/*
 * Supplies the endpoint and retry timing shared by the reporters that extend it, and holds the
 * process-wide set of cache keys whose reports are in flight. The URL is read lazily from
 * preferences once and kept in AnalysisConfig, falling back to the base event URL when it is
 * empty.
 */
package analytics.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.telrenia.analysis.AnalysisConfig;
import com.telrenia.analysis.BaseEvent;

import java.util.concurrent.CopyOnWriteArraySet;

import prefs.AnalyticsEvents;

public abstract class BaseReporter extends BaseEvent {
    /**
     * Subclasses add a key before reporting and remove it on success or failure, so a second
     * instance skips reporting while the first is pending.
     */
    public static final CopyOnWriteArraySet<String> pendingKeys = new CopyOnWriteArraySet<>();
    @Override
    public final String getUrl(Context context) {
        AnalysisConfig configurable = AnalysisConfig.INSTANCE;
        // Only null triggers the preference read; an empty string is stored too, so later calls
        // reuse it and go straight to the superclass URL.
        if (configurable.coreUrl == null) {
            configurable.coreUrl = AnalyticsEvents.getString("ana.core_url", "");
        }
        String url = configurable.coreUrl;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return super.getUrl(context);
    }

    @Override
    public final int retryDelay(int retryCount) {
        if (retryCount < 2) {
            return 100;
        }
        // Exponential backoff, exponent capped at 12
        int count = retryCount - 2;
        // Retries 0 and 1 wait 100; retry 2 gives 500, retry 5 gives 500*2^3 = 4000, and retry 14
        // or later stays at 500*4096 = 2048000.
        count = count > 12 ? 12 : count;
        return (int) (500 * Math.pow(2, count));
    }
}
