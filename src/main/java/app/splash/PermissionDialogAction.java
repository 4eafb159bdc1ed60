/*
 * Kotlin Function0 that, when invoked, passes its captured showing and forced flags unchanged to
 * the activity's handleNoticeState and returns Unit. Both flags are final, so each instance always
 * replays the same state.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionDialogAction implements Function0 {
    public final BaseSplashActivity presenter;
    public final boolean showing;
    public final boolean forced;

    public PermissionDialogAction(BaseSplashActivity presenter, boolean showing, boolean forced) {
        this.presenter = presenter;
        this.showing = showing;
        this.forced = forced;
    }

    @Override
    public final Object invoke() {
        BaseSplashActivity presenter = this.presenter;
        boolean showing = this.showing;
        boolean forced = this.forced;
        presenter.handleNoticeState(showing, forced);
        return Unit.INSTANCE;
    }

}
