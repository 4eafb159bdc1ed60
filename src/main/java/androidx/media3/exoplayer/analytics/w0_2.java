package androidx.media3.exoplayer.analytics;

import supplier.ValueSupplier;

public final class w0_2 implements ValueSupplier {

    /**
     * Each call delegates again; nothing is cached here.
     */
    public final Object get() {
        return DefaultPlaybackSessionManager.a();
    }
}
