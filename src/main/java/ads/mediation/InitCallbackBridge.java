/*
 * Passes an SDK's init listener callbacks to the owner's notifyInitResult. Success always sends an
 * empty message.
 */
package ads.mediation;

import ads.helper.InitListener;

public final class InitCallbackBridge implements InitListener {
    public final AbstractInitializer owner;

    public InitCallbackBridge(AbstractInitializer owner) {
        this.owner = owner;
    }

    @Override public void onInitSuccess() { owner.notifyInitResult("", true); }
    @Override public void onInitFailed(String msg) { owner.notifyInitResult(msg, false); }
}
