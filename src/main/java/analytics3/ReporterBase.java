/*
 * Fixes the BaseEvent settings for batch reporters: a retry delay of -1, no auto retry, no
 * immediate reporting, and empty success and failure callbacks. The remaining overrides only
 * delegate to BaseEvent, but they are final, so subclasses cannot change them.
 */
package analytics3;

import android.content.Context;

import com.telrenia.analysis.BaseEvent;

public abstract class ReporterBase extends BaseEvent {

    @Override
    public final int retryDelay(int retryCount) {
        return -1;
    }

    @Override
    public final String getUrl(Context context) {
        return super.getUrl(context);
    }


    @Override
    public final boolean autoRetry() {
        return false;
    }

    /**
     * This is the only override a subclass may replace; here it always returns true.
     */
    public boolean filter(Context context) {
        return true;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return false;
    }

    @Override
    public final void success(Context context) {

    }

    @Override
    public final void failed(Context context, String reason) {

    }

    @Override
    public final void handleFail(Context context, String url, boolean synchronously) {
        super.handleFail(context, url, synchronously);
    }

    @Override
    public final boolean isDeviceIDEmpty(Context context) {
        return super.isDeviceIDEmpty(context);
    }
}
