// Stand-in for an internal class of the Mintegral ad SDK (not served) (shrunk name com.mbridge.msdk.foundation.tools.t0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.mbridge.msdk.foundation.tools;

public class t0_2 {
    public static int a(android.content.Context context, float dp) { return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f); }
}
