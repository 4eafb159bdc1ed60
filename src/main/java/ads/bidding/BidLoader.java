/*
 * Runs one bid round for a placement rule and reports through a LoadGate. Pending entries are
 * split by bid type: type 1 goes to a server-side request, every other type to client-side
 * bidding. The server group becomes one AdBidReq with a BidData for each entry that has a bidding
 * token, plus device and network metadata; its response goes to BidResponseCallback. The client
 * group runs as a BidInitTask on TaskExecutor and reports to a LoadCompletionListener. The gate's
 * firstReady and secondReady flags record which of the two rounds were started, so the gate waits
 * for exactly those.
 */
package ads.bidding;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ads.activity.TaskExecutor;
import ads.helper.AdManager;
import ads.mediation.BiddingTokenProvider;
import ads2.NetworkTypeResolver;
import api.EcpmCache;
import app.ads4.AdsContextHolder;
import app.callback.BidInitTask;
import app.callback.CallbackHolder;
import app.callback.LoadGate;
import app.remoteconfig.AdConfigManager;
import app.remoteconfig.DefaultConfigHolder;
import app.update2.AppPermissionHelper;
import app.util4.CrimeHelper;
import cache.NewsCache;
import model.ConfigResponse2;
import config.CountryFloor;
import app.locale.LocaleHolder;
import adsdk.AdAppManager;

public abstract class BidLoader {
    public static void loadBids(AdPlacementData.AdPlacementRule rule, ArrayList pending, LoadGate callback) {
        Context context = AdsContextHolder.getInstance().getAppContext();
        ArrayList serverBids = new ArrayList<>();
        ArrayList clientBids = new ArrayList<>();
        // Only bid type 1 counts as server-side; 0 and any other value fall into the client group.
        for (OptAdInfoInner inner : (ArrayList<OptAdInfoInner>) pending) {
            if (inner.getBidType() == 1) {
                serverBids.add(inner);
            } else {
                clientBids.add(inner);
            }
        }

        // With nothing to bid on, the gate opens at once with an empty map, and neither ready flag
        // is touched.
        if (serverBids.isEmpty() && clientBids.isEmpty()) {
            callback.onGateOpen(new LongSparseArray<>());
            return;
        }

        // Both flags are set before either round starts. A client round that ends fast would
        // otherwise find firstReady false, treat the server round as finished and open the gate
        // early.
        boolean hasBids = !serverBids.isEmpty();
        callback.firstReady.set(hasBids);
        hasBids = !clientBids.isEmpty();
        callback.secondReady.set(hasBids);
        if (!serverBids.isEmpty()) {
            AdBidReq bidRequest;
            // With no application context, bidRequest stays null and the server round reports an
            // empty result map.
            if (context != null && !serverBids.isEmpty()) {
                String defaultPlacementKey;
                // The rule's placement id serves as the fallback placement key for entries that
                // have none of their own; with no extra info the fallback is empty.
                if (rule.getAdExtraInfo() != null) {
                    defaultPlacementKey = rule.getAdExtraInfo().placementId;
                } else {
                    defaultPlacementKey = "";
                }

                bidRequest = new AdBidReq();
                ArrayList<AdBidReq.BidData> bids = new ArrayList<>();
                AdBidReq.Metadata metadata = new AdBidReq.Metadata();
                bidRequest.setBids(bids);
                bidRequest.setMetadata(metadata);
                AdAppManager.getInstance();
                for (OptAdInfoInner inner : (ArrayList<OptAdInfoInner>) serverBids) {
                    // An entry is skipped when its platform has no token provider or the token is
                    // empty, so the request can end up with fewer bids than serverBids, or none at
                    // all.
                    BiddingTokenProvider tokenProvider = AdManager.getBiddingTokenProvider(inner.getPlatformId());
                    String biddingToken;
                    if (tokenProvider != null) {
                        biddingToken = tokenProvider.getBiddingToken();
                    } else {
                        biddingToken = null;
                    }
                    if (TextUtils.isEmpty(biddingToken)) {
                        continue;
                    }

                    AdBidReq.BidData bidData = new AdBidReq.BidData();
                    bidData.setBuyerUid(biddingToken);
                    bidData.setInstanceId(inner.getInstanceId());
                    bidData.setPlacementKey(!TextUtils.isEmpty(inner.getPlacementId()) ? inner.getPlacementId() : defaultPlacementKey);
                    bidData.setRequestId("");
                    // The entry's own floor is used when positive. Otherwise a floor is looked up
                    // in the configured floor rules by ad type and device country.
                    double cpmValueForFloor = inner.getCpmValueForFloor();
                    if (cpmValueForFloor <= 0.0) {
                        // no floor on the ad itself: look up the configured floor for this ad type and country
                        int adType = inner.getAdType();
                        ConfigResponse2.ConfigCache currentConfig = AdConfigManager.getInstance().getCurrentConfig();
                        ConfigResponse2.Meta configMeta;
                        if (currentConfig == null) {
                            configMeta = null;
                        } else {
                            configMeta = currentConfig.getMeta();
                        }
                        List floorRules;
                        // Falls back to the default floor rules when there is no current config,
                        // the config has no meta, or the meta has no rule list.
                        if (configMeta == null || (floorRules = configMeta.getFloorRules()) == null) {
                            floorRules = DefaultConfigHolder.getInstance().getFloorRules();
                        }
                        double configFloor;
                        // configFloor ends as -1 unless the first rule that matches both ad type
                        // and country has a floor of 0 or more. That first match ends the search
                        // either way. Example: rules (type 2, "US", -1.0) then (type 2, "us", 0.5)
                        // with device country US: the first match has a negative floor, the inner
                        // break leaves the loop, and configFloor becomes -1. The second rule is
                        // never checked.
                        lookup:
                        {
                            if (floorRules != null && !floorRules.isEmpty()) {
                                Configuration configuration = Resources.getSystem().getConfiguration();
                                Locale locale = configuration.getLocales().get(0);
                                LocaleList locales = configuration.getLocales();
                                // The first entry of the system locale list decides the country.
                                if (locales.size() > 0) {
                                    locale = locales.get(0);
                                }
                                String country = locale.getCountry();
                                // An empty or null country becomes OT. upperCountry is therefore
                                // never empty, so a rule with a null country, which compares as
                                // empty, never matches.
                                if (TextUtils.isEmpty(country)) {
                                    country = "OT";
                                }
                                if (country == null) {
                                    country = "";
                                }
                                String upperCountry = country.toUpperCase();
                                for (CountryFloor floorRule : (List<CountryFloor>) floorRules) {
                                    if (floorRule.adType == adType) {
                                        String ruleCountry = floorRule.country;
                                        // Countries match case-insensitively, since both sides are
                                        // upper-cased.
                                        if (upperCountry.equals(ruleCountry != null ? ruleCountry.toUpperCase() : "")) {
                                            configFloor = floorRule.floor;
                                            if (configFloor >= 0.0) {
                                                break lookup;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            configFloor = -1.0;
                        }
                        // A matched floor of exactly 0 ends the lookup but is not applied, so the
                        // bid goes out without a floor.
                        if (configFloor > 0.0) {
                            cpmValueForFloor = configFloor;
                        }
                    }
                    // Only a positive floor is sent. Zero or negative leaves the bid floor unset.
                    if (cpmValueForFloor > 0.0) {
                        bidData.setBidFloor(cpmValueForFloor);
                    }

                    // Ad type sets the size: 1 gives 320x50, 3 gives 1200x627, 8 gives 300x250,
                    // and any other type gives 768x1024.
                    int adType = inner.getAdType();
                    if (adType != 1) {
                        if (adType != 3) {
                            if (adType != 8) {
                                bidData.setWidth(768);
                                bidData.setHeight(1024);
                            } else {
                                bidData.setWidth(300);
                                bidData.setHeight(250);
                            }
                        } else {
                            bidData.setWidth(1200);
                            bidData.setHeight(627);
                        }
                    } else {
                        bidData.setWidth(320);
                        bidData.setHeight(50);
                    }

                    bids.add(bidData);
                }

                // Metadata is filled only when at least one bid was built. An empty request is
                // never sent anyway.
                if (!bids.isEmpty()) {
                    // The test flag is 1 in debug builds and 0 otherwise.
                    if (CrimeHelper.isDebugBuild()) {
                        metadata.setTest(1);
                    } else {
                        metadata.setTest(0);
                    }

                    metadata.setMake(Build.BRAND);
                    metadata.setModel(Build.MODEL);
                    metadata.setW(NewsCache.getDisplayMetrics().widthPixels);
                    metadata.setH(NewsCache.getDisplayMetrics().heightPixels);
                    metadata.setAppv(CrimeHelper.getCachedAppId(context));
                    metadata.setOsv(Build.VERSION.RELEASE);
                    metadata.setApiLevel(Build.VERSION.SDK_INT);
                    metadata.setBundle(context.getPackageName());

                    String networkOperatorName;
                    // Any failure while reading the operator name, or a missing telephony service,
                    // leaves the carrier empty.
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager != null) {
                            networkOperatorName = telephonyManager.getNetworkOperatorName();
                        } else {
                            networkOperatorName = "";
                        }
                    } catch (Exception e) {
                        networkOperatorName = "";
                    }

                    metadata.setCarrier(networkOperatorName);
                    // The MCC/MNC string is cached in LocaleHolder.networkOperator once it is
                    // non-empty. While it stays empty it is queried again on every call.
                    if (TextUtils.isEmpty(LocaleHolder.networkOperator)) {
                        LocaleHolder.networkOperator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
                    }

                    metadata.setMccmnc(LocaleHolder.networkOperator);
                    String connectionType;
                    // Maps the resolver's index to the request's connection type code: 0 to "1", 1
                    // to "2", 2 to "7", 3 to "6", 4 to "5", 5 to "4", and any other index to "0".
                    switch (NetworkTypeResolver.toIndex(AppPermissionHelper.getNetworkType(context))) {
                        case 0:
                            connectionType = "1";
                            break;
                        case 1:
                            connectionType = "2";
                            break;
                        case 2:
                            connectionType = "7";
                            break;
                        case 3:
                            connectionType = "6";
                            break;
                        case 4:
                            connectionType = "5";
                            break;
                        case 5:
                            connectionType = "4";
                            break;
                        default:
                            connectionType = "0";
                    }

                    metadata.setConnectiontype(connectionType);
                    // COPPA is always sent as 0.
                    metadata.setCoppa(0);
                    // Placement, rule and ABT ids are sent only when the rule carries extra info.
                    if (rule.getAdExtraInfo() != null) {
                        metadata.setPlacementId(rule.getAdExtraInfo().placementId);
                        metadata.setRuleId(rule.getRuleId());
                        metadata.setAbtId(rule.getAbtId());
                    }
                }
            } else {
                bidRequest = null;
            }

            // The request is sent only with at least one bid. Otherwise an empty map is reported,
            // so the server round still completes.
            if (bidRequest != null && bidRequest.getBids() != null && !bidRequest.getBids().isEmpty()) {
                // The response handler writes bid info onto the serverBids entries before passing
                // the map to the gate.
                AdManager.subscribeRequest(EcpmCache.getInstance().getBidApi().bid(bidRequest), new BidResponseCallback(serverBids, context, callback));
            } else {
                callback.collectResults(new LongSparseArray<>());
            }
        }

        if (!clientBids.isEmpty()) {
            // Double-checked lazy creation of the shared CallbackHolder, locking on its class.
            if (CallbackHolder.instance == null) {
                synchronized (CallbackHolder.class) {
                    if (CallbackHolder.instance == null) {
                        CallbackHolder.instance = new CallbackHolder();
                    }
                }
            }

            CallbackHolder holder = CallbackHolder.instance;
            String placementId = rule.getAdExtraInfo().placementId;
            LoadCompletionListener listener = new LoadCompletionListener(callback);
            if (clientBids.isEmpty()) {
                listener.onEmpty();
            } else {
                // The client bid work runs off the calling thread, and the listener signals the
                // gate once it ends.
                TaskExecutor.execute(new BidInitTask(clientBids, listener));
            }
        }
    }
}
