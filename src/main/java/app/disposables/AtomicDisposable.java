package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import zj.b_2;

/**
 * Holds one b_2 in the atomic reference; a() hands this holder to bk.b_2.b.
 */
public final class AtomicDisposable extends AtomicReference<b_2> implements b_2 {
    @Override
    public final void a() {
        bk.b_2.b(this);
    }
}
