// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.nativex.view;

import android.content.Context;

public class MBMediaView extends BaseMBMediaView {
    public MBMediaView(Context context) {
        super(context);
    }
}
