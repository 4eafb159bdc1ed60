/*
 * Logs a NoAD_Icon_Click analytics event with the pair From=Foryou through UpEventUtils and
 * returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util5.UpEventUtils;

public final class NoAdClickLogger implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UpEventUtils.INSTANCE.logEventWithPair("NoAD_Icon_Click", "From", "Foryou");
        return Unit.INSTANCE;
    }
}
