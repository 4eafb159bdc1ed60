/*
 * Handles a finished image load as a Kotlin Function1. A non-null Bitmap is passed to the stored
 * callback. A null result calls NotificationHelper.launchFloatTask again with the same url and
 * bounds, and routes the outcome to the callback through a UiCallbackDispatcher. The constructor
 * takes width, height, url and callback in the same order that launchFloatTask expects.
 */
package push;

import android.graphics.Bitmap;

import app.ui.callbacks2.UiCallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageLoadFallback implements Function1 {
    public final String url;
    public final float maxHeight;
    public final float maxWidth;
    public final Function1 callback;

    public ImageLoadFallback(float maxWidth, float maxHeight, String imageUrl, Function1 callback) {
        this.callback = callback;
        this.url = imageUrl;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke(Object result) {
        Bitmap bitmap = (Bitmap) result;

        Function1 callback = this.callback;
        if (bitmap != null) {
            callback.invoke(bitmap);
        } else {
            Function1 wrapper = new UiCallbackDispatcher(callback, 5);
            String imageUrl = this.url;
            NotificationHelper.INSTANCE.launchFloatTask(this.maxWidth, this.maxHeight, imageUrl, wrapper);
        }
        return Unit.INSTANCE;
    }

}
