/*
 * Adapts an optional callback to a one-argument function whose branch is fixed by kind. Kind 0
 * takes a Throwable and passes false to the callback when one is set. Any other kind casts the
 * argument to a Drawable and forwards it. Both branches return Unit.
 */
package app.follow;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawableCallback implements Function1 {
    public final int kind;
    public final Function1 callback;

    public DrawableCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                // Failure: report false to the callback, if any
                Throwable throwable = (Throwable) o;
                Function1 f = callback;
                if (f != null) {
                    f.invoke(false);
                }
                return Unit.INSTANCE;
            default:
                Drawable drawable = (Drawable) o;
                // This branch has no null check, so callback must be non-null for any kind other
                // than 0.
                callback.invoke(drawable);
                return Unit.INSTANCE;
        }
    }
}
