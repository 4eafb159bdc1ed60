// Stand-in for an internal class of the Mintegral ad SDK (not served) (shrunk name com.mbridge.msdk.setting.g): the settings of one app id, which the app's merged ad helper passes on.
package com.mbridge.msdk.setting;

public class g {
}
