// Stand-in for an internal class of the Mintegral ad SDK (not served) (shrunk name com.mbridge.msdk.setting.h), its settings manager: no settings are fetched here, so it has none for any app id.
package com.mbridge.msdk.setting;

public class h {
    public g d(String appId) {
        return null;
    }
}
