package ads.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import v6.g;

/**
 * Registers the loaded image with the native handlers once the image is ready.
 */
public final class NativeImageLoadListener implements g {
    public final NativeAdRenderer renderer;
    public final ImageView imageView;
    public final Campaign campaign;

    public NativeImageLoadListener(NativeAdRenderer nativeAdRenderer, ImageView imageView, Campaign campaign) {
        renderer = nativeAdRenderer;
        this.imageView = imageView;
        this.campaign = campaign;
    }

    @Override // v6.g
    public boolean a(Object obj) {
        Drawable drawable = (Drawable) obj;
        // Assumes the renderer already holds a holder; a null holder throws here.
        NativeHandlerHolder nativeHandlerHolder = (NativeHandlerHolder) renderer.handlerHolder;
        MBNativeHandler mBNativeHandler = (MBNativeHandler) nativeHandlerHolder.nativeHandler;
        // Each non-null handler gets the view, so both are registered when both exist.
        if (mBNativeHandler != null) {
            mBNativeHandler.registerView(this.imageView, this.campaign);
        }
        MBBidNativeHandler mBBidNativeHandler = (MBBidNativeHandler) nativeHandlerHolder.bidNativeHandler;
        if (mBBidNativeHandler != null) {
            mBBidNativeHandler.registerView(this.imageView, this.campaign);
        }
        return false;
    }

    @Override // v6.g
    public boolean g(GlideException glideException) {
        return false;
    }
}
