package bidding.network;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom bidding source that the TopOn custom adapters delegate to.
 */
public interface BiddingNetwork {

    View getBannerView();

    HashMap<?, ?> getNetworkInfoMap();

    String getNetworkPlacementId();

    boolean isAdReady();

    void startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener);
}
