/*
 * Holds the already-located views of one layout: a FrameLayout root with a SafePhotoView, a
 * CircularProgressIndicator and a second FrameLayout, vhLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafePhotoView;

public final class PhotoProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SafePhotoView iv;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final FrameLayout vhLayout;

    /**
     * rootView and vhLayout share the FrameLayout type, so passing them swapped compiles, and
     * getRoot would then return the inner layout.
     */
    public PhotoProgressBinding(@NonNull FrameLayout rootView, @NonNull SafePhotoView iv,
            @NonNull CircularProgressIndicator progress, @NonNull FrameLayout vhLayout) {
        this.rootView = rootView;
        this.iv = iv;
        this.progress = progress;
        this.vhLayout = vhLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
