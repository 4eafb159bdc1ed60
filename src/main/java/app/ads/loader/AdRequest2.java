package app.ads.loader;

import app.ads2.AdPresenter;
import ads2.AdUtils;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * 广告请求类
 * 用于封装广告加载请求的相关信息和操作
 */
public final class AdRequest2 {
    /** 广告位ID (Ad placement ID) */
    public final String placementId;

    /** 广告展示对象 (Ad presenter) */
    public AdPresenter presenter;

    /**
     * 构造函数
     * @param placementId 广告位ID (Ad placement ID)
     */
    public AdRequest2(String placementId) {
        this.placementId = placementId;
    }

    /**
     * 查找该广告位的广告展示对象
     * 查找结果不被使用，总是返回null
     * 
     * @return null
     */
    public final OptAdInfo getAdInfo() {
        // With an AppLovin source, type 20 is tried first, and the default presenter is looked up
        // only when that finds nothing.
        if (AdUtils.isApplovinSource()) {
            // 先按类型 20 查找广告展示对象
            if ((AdPresenter) AdSdkHub.getInstance().peekByPlatform(20, this.placementId) == null) {
                // 查找失败时获取默认广告展示对象
                AdPresenter adPresenter2 = (AdPresenter) AdSdkHub.getInstance().peekAd(this.placementId);
            }
        } else {
            // 直接获取默认广告展示对象
            AdPresenter adPresenter2 = (AdPresenter) AdSdkHub.getInstance().peekAd(this.placementId);
        }

        // The presenter lookups never affect the result, so callers must always handle a null
        // OptAdInfo.
        return null;
    }
}
