/*
 * Stateless function that ignores its Boolean argument and returns a supertype list holding only
 * the error type for loops in supertypes.
 */
package types;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public final class SupertypeMapper implements Function1 {
    public static final SupertypeMapper INSTANCE = new SupertypeMapper();

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        return new Element2.SupertypeList((Collection) CollectionsKt.listOf(ErrorUtils.INSTANCE.getErrorTypeForLoopInSupertypes()));
    }
}
