/*
 * Clears one MeViewModel status flag by posting false: the express-login status when $isDelAccount
 * is true, otherwise the logout status.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import gg.MeViewModel;

public final class LoadingFlagReset implements Function0 {
    public final boolean $isDelAccount;
    public final MeViewModel $this_handleNetworkError;

    public LoadingFlagReset(boolean z, MeViewModel meViewModel) {
        this.$isDelAccount = z;
        this.$this_handleNetworkError = meViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.$isDelAccount;
        MeViewModel meViewModel = this.$this_handleNetworkError;
        if (z) {
            // postValue may be called off the main thread, and observers get false on a later
            // main-thread pass, not during invoke.
            meViewModel.getExpressLoginStatus().postValue(Boolean.FALSE);
        } else {
            meViewModel.getLogoutStatus().postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
