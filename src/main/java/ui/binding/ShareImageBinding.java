/*
 * Holds the views of a share screen: a ConstraintLayout root and a CardView close action. It also
 * holds seven ShareItemToImageView targets, an image view for the picture being shared and a
 * ProgressBar. The caller supplies every view, since no lookup is done here. getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;
import androidx.viewbinding.ViewBinding;

public final class ShareImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView actionClose;

    @NonNull
    public final ShareItemToImageView itemImageFacebook;

    @NonNull
    public final ShareItemToImageView itemImageMessage;

    @NonNull
    public final ShareItemToImageView itemImageMessenger;

    @NonNull
    public final ShareItemToImageView itemImageMore;

    @NonNull
    public final ShareItemToImageView itemImageSave;

    @NonNull
    public final ShareItemToImageView itemImageTelegram;

    @NonNull
    public final ShareItemToImageView itemImageTwitter;

    @NonNull
    public final AppCompatImageView ivShareImage;

    @NonNull
    public final ProgressBar loading;

    /**
     * The seven ShareItemToImageView arguments share one type. Their order alone maps each view to
     * its itemImage field, so a reordered call still compiles but wires the wrong targets.
     * ivShareImage and loading come last.
     */
    public ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull ShareItemToImageView itemImageFacebook, @NonNull ShareItemToImageView itemImageMessage, @NonNull ShareItemToImageView itemImageMessenger, @NonNull ShareItemToImageView itemImageMore, @NonNull ShareItemToImageView itemImageSave, @NonNull ShareItemToImageView itemImageTelegram, @NonNull ShareItemToImageView itemImageTwitter, @NonNull AppCompatImageView ivShareImage, @NonNull ProgressBar loading) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.itemImageFacebook = itemImageFacebook;
        this.itemImageMessage = itemImageMessage;
        this.itemImageMessenger = itemImageMessenger;
        this.itemImageMore = itemImageMore;
        this.itemImageSave = itemImageSave;
        this.itemImageTelegram = itemImageTelegram;
        this.itemImageTwitter = itemImageTwitter;
        this.ivShareImage = ivShareImage;
        this.loading = loading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
