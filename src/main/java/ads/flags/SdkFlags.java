package ads.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkFlags {

    /**
     * Atomic so threads can read and set these without locking.
     */
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

}
