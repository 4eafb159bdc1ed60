package channel;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Holds the Custom Tabs callback that a posted message-channel event is handed to.
 */
public final class ChannelHolder {
    public final CustomTabsCallback callback;

    public ChannelHolder(CustomTabsCallback callback) {
        this.callback = callback;
    }
}
