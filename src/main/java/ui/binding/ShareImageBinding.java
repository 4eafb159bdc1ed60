package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the share sheet: seven ShareItemToImageView targets, a QR code image and a progress bar
 * inside a card.
 */
public final class ShareImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ShareItemToImageView shareWechat;

    @NonNull
    public final ShareItemToImageView shareMoments;

    @NonNull
    public final ShareItemToImageView shareWeibo;

    @NonNull
    public final ShareItemToImageView shareQq;

    @NonNull
    public final ShareItemToImageView shareFacebook;

    @NonNull
    public final ShareItemToImageView shareTwitter;

    @NonNull
    public final ShareItemToImageView shareCopyLink;

    @NonNull
    public final AppCompatImageView qrCode;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * All seven share targets have the same type. A swapped argument still compiles and binds a
     * target to the wrong field, so keep the order as the fields are declared.
     */
    public ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ShareItemToImageView shareWechat, @NonNull ShareItemToImageView shareMoments, @NonNull ShareItemToImageView shareWeibo, @NonNull ShareItemToImageView shareQq, @NonNull ShareItemToImageView shareFacebook, @NonNull ShareItemToImageView shareTwitter, @NonNull ShareItemToImageView shareCopyLink, @NonNull AppCompatImageView qrCode, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.shareWechat = shareWechat;
        this.shareMoments = shareMoments;
        this.shareWeibo = shareWeibo;
        this.shareQq = shareQq;
        this.shareFacebook = shareFacebook;
        this.shareTwitter = shareTwitter;
        this.shareCopyLink = shareCopyLink;
        this.qrCode = qrCode;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
