/*
 * Inflates item_post_tag under an optional parent without attaching, and binds a card, an image
 * view and two text views found by id. The root LinearLayout is stored twice, as root and as
 * tagContainer, so both fields refer to the same object and changes through one are seen through
 * the other. A missing child makes inflate throw a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PostTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final AppCompatTextView tagTipView;

  public PostTagItemBinding(@NonNull LinearLayout root, @NonNull CardView cardView,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout tagContainer,
      @NonNull AppCompatTextView tagView, @NonNull AppCompatTextView tagTipView) {
    this.root = root;
    this.cardView = cardView;
    this.closeIcon = closeIcon;
    this.tagContainer = tagContainer;
    this.tagView = tagView;
    this.tagTipView = tagTipView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PostTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only shapes layout params; the caller must add getRoot to it.
    View root = inflater.inflate(R.layout.item_post_tag, parent, false);
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is made here: the layout root itself serves as the tag container, so this step
      // cannot fail and id is not updated.
      LinearLayout tagContainer = (LinearLayout) root;

      id = R.id.tv_tag;
      AppCompatTextView tvTag = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tip;
      AppCompatTextView tvTagTip = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvTagTip == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the earlier cast for tagContainer already throws
      // ClassCastException before tv_tag is searched, so this cast never sees a wrong type.
      return new PostTagItemBinding((LinearLayout) root, cardView, ivClose, tagContainer, tvTag,
          tvTagTip);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
