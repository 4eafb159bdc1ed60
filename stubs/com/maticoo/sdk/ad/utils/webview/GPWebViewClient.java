// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.ad.utils.webview.GPWebViewClient) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.ad.utils.webview;

public class GPWebViewClient {
    public interface FinishListener { void finish(boolean finished); }
}
