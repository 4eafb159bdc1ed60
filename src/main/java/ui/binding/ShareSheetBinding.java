package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.ShareItemView;

/**
 * Binding for a share sheet: four CardViews, eighteen ShareItemView entries, two avatar views and
 * two texts, all under one LinearLayout root.
 */
public final class ShareSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * The four cards are bound as separate CardView fields. The binding does not link any card to
     * the share item with a similar name.
     */
    @NonNull
    public final CardView cardWechat;

    @NonNull
    public final CardView cardMoments;

    @NonNull
    public final CardView cardWeibo;

    @NonNull
    public final CardView cardQq;

    @NonNull
    public final ShareItemView shareWechat;

    @NonNull
    public final ShareItemView shareMoments;

    @NonNull
    public final ShareItemView shareWeibo;

    @NonNull
    public final ShareItemView shareQq;

    @NonNull
    public final ShareItemView shareQzone;

    @NonNull
    public final ShareItemView shareTwitter;

    @NonNull
    public final ShareItemView shareFacebook;

    @NonNull
    public final ShareItemView shareInstagram;

    @NonNull
    public final ShareItemView shareWhatsapp;

    @NonNull
    public final ShareItemView shareLine;

    @NonNull
    public final ShareItemView shareCopy;

    @NonNull
    public final ShareItemView shareSms;

    @NonNull
    public final ShareItemView shareEmail;

    @NonNull
    public final ShareItemView shareMore;

    @NonNull
    public final ShareItemView shareSave;

    @NonNull
    public final ShareItemView shareReport;

    @NonNull
    public final ShareItemView shareBlock;

    @NonNull
    public final ShareItemView shareDelete;

    /**
     * avatarImage and avatarView are distinct views, one a ShapeableImageView and one an
     * AvatarView. Updating one leaves the other unchanged.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Takes 27 arguments in field order. The 18 ShareItemView parameters share one type, so a
     * misordered call still compiles and stores an item in the wrong field.
     */
    public ShareSheetBinding(@NonNull LinearLayout root, @NonNull CardView cardWechat, @NonNull CardView cardMoments, @NonNull CardView cardWeibo, @NonNull CardView cardQq, @NonNull ShareItemView shareWechat, @NonNull ShareItemView shareMoments, @NonNull ShareItemView shareWeibo, @NonNull ShareItemView shareQq, @NonNull ShareItemView shareQzone, @NonNull ShareItemView shareTwitter, @NonNull ShareItemView shareFacebook, @NonNull ShareItemView shareInstagram, @NonNull ShareItemView shareWhatsapp, @NonNull ShareItemView shareLine, @NonNull ShareItemView shareCopy, @NonNull ShareItemView shareSms, @NonNull ShareItemView shareEmail, @NonNull ShareItemView shareMore, @NonNull ShareItemView shareSave, @NonNull ShareItemView shareReport, @NonNull ShareItemView shareBlock, @NonNull ShareItemView shareDelete, @NonNull ShapeableImageView avatarImage, @NonNull AvatarView avatarView, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.cardWechat = cardWechat;
        this.cardMoments = cardMoments;
        this.cardWeibo = cardWeibo;
        this.cardQq = cardQq;
        this.shareWechat = shareWechat;
        this.shareMoments = shareMoments;
        this.shareWeibo = shareWeibo;
        this.shareQq = shareQq;
        this.shareQzone = shareQzone;
        this.shareTwitter = shareTwitter;
        this.shareFacebook = shareFacebook;
        this.shareInstagram = shareInstagram;
        this.shareWhatsapp = shareWhatsapp;
        this.shareLine = shareLine;
        this.shareCopy = shareCopy;
        this.shareSms = shareSms;
        this.shareEmail = shareEmail;
        this.shareMore = shareMore;
        this.shareSave = shareSave;
        this.shareReport = shareReport;
        this.shareBlock = shareBlock;
        this.shareDelete = shareDelete;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
