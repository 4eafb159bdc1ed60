// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.core.AbstractAdsManager) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.core;

public class AbstractAdsManager {
    public static void a(AbstractAdsManager manager, android.view.View view) { }
}
