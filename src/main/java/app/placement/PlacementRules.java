/*
 * Declares findRule, taking a placement id and rule key and typed to return an
 * AdPlacementData.AdPlacementRule.
 */
package app.placement;

import com.jalvator.ads.optBean.net.AdPlacementData;

public final class PlacementRules {

    public final AdPlacementData.AdPlacementRule findRule(String placementId, String ruleKey) {
        throw null;
    }
}
