/*
 * AdCommand subclass exposing showAd, which takes the same placement id, scene type and show
 * listener as presentAd.
 */
package app.ads2;

import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;

public final class AdShower extends AdCommand {

    public final void showAd(
            String placementId,
            OptAdSceneType sceneType,
            OptAdShowListener listener) {
        // 空实现：始终抛出 NullPointerException
        throw null;
    }
}
