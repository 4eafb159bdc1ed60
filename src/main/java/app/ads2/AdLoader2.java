/*
 * AdCommand subclass exposing loadAd, which takes a placement id, a scene type and a render and
 * show listener, and is typed to return an ActualAd.
 */
package app.ads2;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

public final class AdLoader2 extends AdCommand {

    public final ActualAd loadAd(
            String placementId,
            OptAdSceneType sceneType,
            OptAdRenderShowListener listener) {
        // 空实现：始终抛出 NullPointerException
        throw null;
    }
}
