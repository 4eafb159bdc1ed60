/*
 * A Runnable that carries three untyped arguments whose meaning depends on mode, so one class
 * covers three deferred actions. The constructor takes the mode last. run casts the fields for the
 * chosen mode, and wrong types for that mode throw ClassCastException.
 */
package app.news.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment;

import ui.binding.NewsWebFragmentBinding;

public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable3(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NewsWebFragmentBinding newsWebFragmentBinding = (NewsWebFragmentBinding) this.first;
                String script = (String) this.second;
                NewsContentWebFragment newsContentWebFragment = (NewsContentWebFragment) this.third;
                try {
                    // In mode 0, first is the binding, second is the script and third is the
                    // fragment handed to the result callback. Any exception is caught and ends the
                    // run with nothing reported.
                    newsWebFragmentBinding.webView.evaluateJavascript(script, new JavascriptResultCallback(newsContentWebFragment));
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            case 1:
                ((ImageView) this.third).setImageBitmap((Bitmap) this.second);
                return;
            default:
                // Every mode other than 0 and 1 lands here and passes the three fields to
                // ConfigGetParameterHandler.a.
                ConfigGetParameterHandler.a((BiConsumer) this.first, (String) this.second, (ConfigContainer) this.third);
                return;
        }
    }
}
