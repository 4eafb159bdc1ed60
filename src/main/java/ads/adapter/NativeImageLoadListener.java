/*
 * Binds a native ad campaign to its image view once an image request completes. When the drawable
 * is ready, it registers the view and the campaign with each native handler present in the shared
 * holder, so both the plain and the bid handler are registered when both are set. A failed load
 * registers nothing.
 */
package ads.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

public final class NativeImageLoadListener implements RequestListener<Drawable> {
    public final NativeHandlerHolder handlerHolder;
    public final ImageView imageView;
    public final Campaign campaign;

    public NativeImageLoadListener(NativeHandlerHolder handlerHolder, ImageView imageView, Campaign campaign) {
        this.handlerHolder = handlerHolder;
        this.imageView = imageView;
        this.campaign = campaign;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Assumes a holder was given; a null holder throws here.
        NativeHandlerHolder nativeHandlerHolder = handlerHolder;
        MBNativeHandler mBNativeHandler = (MBNativeHandler) nativeHandlerHolder.nativeHandler;
        if (mBNativeHandler != null) {
            // Runs before the drawable is on the view, because Glide applies it to the target only
            // after this listener returns false.
            mBNativeHandler.registerView(this.imageView, this.campaign);
        }
        MBBidNativeHandler mBBidNativeHandler = (MBBidNativeHandler) nativeHandlerHolder.bidNativeHandler;
        if (mBBidNativeHandler != null) {
            mBBidNativeHandler.registerView(this.imageView, this.campaign);
        }
        // Returning false lets Glide go on to set the drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide.
        return false;
    }
}
