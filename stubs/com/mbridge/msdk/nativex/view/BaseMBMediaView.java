// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;

public class BaseMBMediaView extends RelativeLayout {
    public BaseMBMediaView(Context context) {
        super(context);
    }

    /** Shows the campaign's name as plain text. */
    public void setNativeAd(Campaign campaign) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText(campaign == null ? "" : campaign.getAppName());
        addView(placeholder);
    }
}
