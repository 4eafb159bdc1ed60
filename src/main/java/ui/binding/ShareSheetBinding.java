/*
 * Holds the views of a share sheet: a LinearLayout root with four CardViews, eighteen
 * ShareItemView entries, a cover image, a source avatar, and two text views for source and title.
 * There is no lookup code. A caller passes all 27 views to the constructor in field order, and
 * getRoot returns the root.
 */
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

public final class ShareSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * actionClose is typed CardView here, so only CardView and View methods are reachable through
     * this field.
     */
    @NonNull
    public final CardView actionClose;

    /**
     * cardCopyLink, cardPost and cardStories are separate CardView objects from itemCopyLink,
     * itemPost and itemStories. Changing one does not change the item that shares its suffix.
     */
    @NonNull
    public final CardView cardCopyLink;

    @NonNull
    public final CardView cardPost;

    @NonNull
    public final CardView cardStories;

    /**
     * The eighteen ShareItemView fields run in alphabetical order of their names. The constructor
     * takes them in that same order, so a new item must be inserted at the matching position in
     * both the field list and the parameter list.
     */
    @NonNull
    public final ShareItemView itemCopyLink;

    @NonNull
    public final ShareItemView itemEmail;

    @NonNull
    public final ShareItemView itemFacebook;

    @NonNull
    public final ShareItemView itemFacebookGroups;

    @NonNull
    public final ShareItemView itemFacebookMessenger;

    @NonNull
    public final ShareItemView itemInstagram;

    @NonNull
    public final ShareItemView itemLastShare;

    @NonNull
    public final ShareItemView itemLine;

    @NonNull
    public final ShareItemView itemMore;

    @NonNull
    public final ShareItemView itemNextDoor;

    @NonNull
    public final ShareItemView itemPost;

    @NonNull
    public final ShareItemView itemReddit;

    @NonNull
    public final ShareItemView itemShareImage;

    @NonNull
    public final ShareItemView itemStories;

    @NonNull
    public final ShareItemView itemTelegram;

    @NonNull
    public final ShareItemView itemTextMessage;

    @NonNull
    public final ShareItemView itemTwitter;

    @NonNull
    public final ShareItemView itemWhatsapp;

    /**
     * ivNewsCover and ivNewsSource are distinct views, one a ShapeableImageView and one an
     * AvatarView. Updating one leaves the other unchanged.
     */
    @NonNull
    public final ShapeableImageView ivNewsCover;

    @NonNull
    public final AvatarView ivNewsSource;

    /**
     * tvNewsSource and tvNewsTitle are both AppCompatTextView and adjacent, so passing them
     * swapped compiles.
     */
    @NonNull
    public final AppCompatTextView tvNewsSource;

    @NonNull
    public final AppCompatTextView tvNewsTitle;

    /**
     * All eighteen ShareItemView parameters share one type and sit next to each other, so any two
     * swapped at a call site still compile and bind the wrong view. The four CardView parameters
     * at the front have the same property.
     */
    public ShareSheetBinding(@NonNull LinearLayout root, @NonNull CardView actionClose, @NonNull CardView cardCopyLink, @NonNull CardView cardPost, @NonNull CardView cardStories, @NonNull ShareItemView itemCopyLink, @NonNull ShareItemView itemEmail, @NonNull ShareItemView itemFacebook, @NonNull ShareItemView itemFacebookGroups, @NonNull ShareItemView itemFacebookMessenger, @NonNull ShareItemView itemInstagram, @NonNull ShareItemView itemLastShare, @NonNull ShareItemView itemLine, @NonNull ShareItemView itemMore, @NonNull ShareItemView itemNextDoor, @NonNull ShareItemView itemPost, @NonNull ShareItemView itemReddit, @NonNull ShareItemView itemShareImage, @NonNull ShareItemView itemStories, @NonNull ShareItemView itemTelegram, @NonNull ShareItemView itemTextMessage, @NonNull ShareItemView itemTwitter, @NonNull ShareItemView itemWhatsapp, @NonNull ShapeableImageView ivNewsCover, @NonNull AvatarView ivNewsSource, @NonNull AppCompatTextView tvNewsSource, @NonNull AppCompatTextView tvNewsTitle) {
        this.root = root;
        this.actionClose = actionClose;
        this.cardCopyLink = cardCopyLink;
        this.cardPost = cardPost;
        this.cardStories = cardStories;
        this.itemCopyLink = itemCopyLink;
        this.itemEmail = itemEmail;
        this.itemFacebook = itemFacebook;
        this.itemFacebookGroups = itemFacebookGroups;
        this.itemFacebookMessenger = itemFacebookMessenger;
        this.itemInstagram = itemInstagram;
        this.itemLastShare = itemLastShare;
        this.itemLine = itemLine;
        this.itemMore = itemMore;
        this.itemNextDoor = itemNextDoor;
        this.itemPost = itemPost;
        this.itemReddit = itemReddit;
        this.itemShareImage = itemShareImage;
        this.itemStories = itemStories;
        this.itemTelegram = itemTelegram;
        this.itemTextMessage = itemTextMessage;
        this.itemTwitter = itemTwitter;
        this.itemWhatsapp = itemWhatsapp;
        this.ivNewsCover = ivNewsCover;
        this.ivNewsSource = ivNewsSource;
        this.tvNewsSource = tvNewsSource;
        this.tvNewsTitle = tvNewsTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout root, not any of the cards inside it.
        return root;
    }
}
