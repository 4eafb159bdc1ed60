package androidx.media3.exoplayer.analytics;

import com.google.common.base.Supplier;

public final class DefaultSessionIdSupplier implements Supplier {

    /**
     * Each call delegates again; nothing is cached here.
     */
    public final Object get() {
        return DefaultPlaybackSessionManager.DEFAULT_SESSION_ID_GENERATOR.get();
    }
}
