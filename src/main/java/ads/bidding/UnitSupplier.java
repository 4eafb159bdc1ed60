/*
 * A no-argument function with no side effects that always returns Unit.INSTANCE.
 */
package ads.bidding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
