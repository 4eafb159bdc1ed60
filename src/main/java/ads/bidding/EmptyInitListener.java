/*
 * Both callbacks do nothing, so init success and failure are ignored.
 */
package ads.bidding;

import ads.helper.InitListener;

public final class EmptyInitListener implements InitListener {

    @Override
    public final void onInitSuccess() {
    }

    @Override
    public final void onInitFailed(String message) {
    }
}
