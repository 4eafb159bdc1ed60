/*
 * Inflates item_topic_fragment_tag and binds a back image, a cover image, a LinearLayout frame, a
 * title and a line view under a MaterialCardView root. The one-argument inflate delegates to the
 * three-argument form, which inflates, attaches to the parent when asked, and then calls bind.
 * bind looks up the five children in order and throws a NullPointerException naming the first
 * missing ID. getRoot returns the card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class MaterialCardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View vLine;

  public MaterialCardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView back,
      @NonNull ShapeableImageView cover, @NonNull LinearLayout frame,
      @NonNull AppCompatTextView title, @NonNull View vLine) {
    this.rootView = rootView;
    this.back = back;
    this.cover = cover;
    this.frame = frame;
    this.title = title;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The root gets no LayoutParams from its layout_* attributes, and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the step below, while a non-null parent still supplies
    // LayoutParams. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_fragment_tag, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If a child is missing, the root stays attached to
      // parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view tree inflated elsewhere, provided its root is a MaterialCardView and
   * it contains all five IDs below that root.
   */
  @NonNull
  public static MaterialCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new MaterialCardItemBinding((MaterialCardView) rootView, back, cover, frame, title, vLine);
    }
    // Example: if back and cover are found but frame is not, id is R.id.frame, and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
