/*
 * Hands a drawable to a callback when run. A drawable supplied at construction goes straight to
 * the callback on the running thread. Otherwise Glide loads the news item's image URL as a
 * Drawable, and a listener built from a ValueConsumer with kind 10 and the handler receives the
 * result.
 */
package app.share;

import app.dao.ValueConsumer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import kotlin.jvm.functions.Function1;

public final class DrawableLoader implements Runnable {
    public final Drawable drawable;
    public final Function1 callback;
    public final Context context;
    public final ShareBeanNews item;
    public final Handler handler;

    public DrawableLoader(Drawable drawable, Function1 callback, Context context, ShareBeanNews item, Handler handler) {
        this.drawable = drawable;
        this.callback = callback;
        this.context = context;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Function1 function1 = callback;
        Drawable drawable = this.drawable;
        // The null check picks the path: a non-null drawable skips loading, so context, item and
        // handler are used only when it is null.
        if (drawable != null) {
            function1.invoke(drawable);
            return;
        }
        // No drawable given: load the news image at 500x500 and hand it over through the handler
        com.bumptech.glide.Glide.with(context).as(Drawable.class).load(item.getNews().getImgUrl()).listener(ShareCard.Companion.wrapCallback(new ValueConsumer(10, handler, function1))).submit(500, 500);
    }
}
