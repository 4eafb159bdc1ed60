package app.ui.callbacks2;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import app.chat.NewsApi;

public final class ParamMapInvoker implements Function1 {

    public final int mode;
    public final HashMap map;

    public ParamMapInvoker(final HashMap map, final int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final Object invoke(Object o) {
        // Mode 0 updates the notice config. Any other value, not only 1, sends the same map to
        // updateUserChannel.
        switch (this.mode) {
            case 0:
                return ((NewsApi) o).updateNoticeConf(this.map);
            default:
                return ((NewsApi) o).uploadChannelAttr(this.map);
        }
    }
}
