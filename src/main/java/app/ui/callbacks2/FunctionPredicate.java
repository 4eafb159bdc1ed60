package app.ui.callbacks2;

import java.util.function.Predicate;

import com.telrenia.android.localnews.network.req.IdMatchFunction;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {

    public final int kind;
    public final Function1 function;

    public FunctionPredicate(
        final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object it) {
        // Both kinds behave the same. function must be an IdMatchFunction returning a non-null
        // Boolean, or the cast or unboxing throws.
        switch (this.kind) {
            case 0:
                return ((Boolean) ((IdMatchFunction) this.function)
                    .invoke(it)).booleanValue();
            default:
                return ((Boolean) ((IdMatchFunction) this.function)
                    .invoke(it)).booleanValue();
        }
    }
}
