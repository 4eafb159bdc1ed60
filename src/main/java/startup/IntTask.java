package startup;

import android.content.Context;

import com.jalvator.ads.optUtils.AdIdUtil;

import adsdk.AdAppManager;
import ads.sdk.SdkInitializer;

/**
 * Starts the ad SDK once AdIdUtil has looked up the advertising id, found or not.
 */
public final class IntTask implements AdIdUtil.InitListener {

    public final AdAppManager manager;
    public final Context context;

    public IntTask(AdAppManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onInitEnd() {
        SdkInitializer.getInstance().initialize(context, manager.sdkConfig.isDebug(), false);
    }
}
