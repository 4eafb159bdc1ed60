package app.ui.callbacks2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.chat.NewsApi;

public final class NoticeSettingsInvoker implements Function1 {

    public final boolean noticeEnabled;
    public final boolean floatWindowEnabled;

    public NoticeSettingsInvoker(boolean noticeEnabled, boolean floatWindowEnabled) {
        this.noticeEnabled = noticeEnabled;
        this.floatWindowEnabled = floatWindowEnabled;
    }

    @Override
    public final Object invoke(Object o) {
        NewsApi api = (NewsApi) o;
        Pair[] pairs = new Pair[]{
            kotlin.TuplesKt.to("notice_enabled", (this.noticeEnabled ? 1 : 0)),
            kotlin.TuplesKt.to("float_window_enabled", (this.floatWindowEnabled ? 1 : 0))};
        return api.setNoticeSwitch(kotlin.collections.MapsKt.hashMapOf(pairs));
    }
}
