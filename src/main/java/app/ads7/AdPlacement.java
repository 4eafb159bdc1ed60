/*
 * Wraps one placement id and looks that placement's ad up in the Ads7CacheHolder cache.
 */
package app.ads7;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

import app.ads2.AdShower;

import ads2.AdUtils;

public final class AdPlacement {

	public final String placementId;
	public AdShower cachedAd;

	public AdPlacement(String placementId){
		this.placementId = placementId;
	}

	public final OptAdInfo loadAdInfo(){
		AdShower item = null;
		// When AdUtils reports that source, platform 20 is peeked first and the plain peek is the
		// fallback; loadAdInfo returns null on every path.
		if (AdUtils.isApplovinSource()){
			item = (AdShower) Ads7CacheHolder.getInstance().peekByPlatform(20, placementId);
			if (item == null){
				item = (AdShower) Ads7CacheHolder.getInstance().peekAd(placementId);
			}
		} else {
			item = (AdShower) Ads7CacheHolder.getInstance().peekAd(placementId);
		}

		return null;
	}

}
