/*
 * Receives the result of an image load as a Kotlin Function1. A non-null Bitmap goes straight to
 * the NewsClickHandler. A null result starts a new load through
 * NotificationHelper.launchFloatTask, using the same url and size bounds.
 */
package push;

import android.graphics.Bitmap;

import app.dao.CallbackDispatcher;
import app.news.detail2.NewsClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageLoadCallback implements Function1 {
    public final String url;
    public final float maxHeight;
    public final float maxWidth;
    public final NewsClickHandler callback;

    public ImageLoadCallback(NewsClickHandler callback, String url, float maxWidth, float maxHeight) {
        this.callback = callback;
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke(Object result) {
        Bitmap bitmap = (Bitmap) result;

        NewsClickHandler callback = this.callback;
        if (bitmap != null) {
            callback.invoke(bitmap);
        } else {
            // The handler is wrapped in a CallbackDispatcher, and the second load reports back
            // through that wrapper; launchFloatTask takes width and height before the url.
            Function1 wrapper = new CallbackDispatcher(callback, 25);
            String url = this.url;
            NotificationHelper.INSTANCE.launchFloatTask(this.maxWidth, this.maxHeight, url, wrapper);
        }
        return Unit.INSTANCE;
    }
}
