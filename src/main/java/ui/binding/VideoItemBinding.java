/*
 * Inflates item_video for an optional parent and binds a check icon, a cover image, a title text
 * and a view-count text under a ConstraintLayout root. inflate does the lookups itself and does
 * not attach the view to parent. It throws NullPointerException naming the first id it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  public VideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView coverImage,
      @NonNull TextView titleText, @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params; the returned root is not attached, so adding it to a
   * container is up to the caller.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_video, parent, false);
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // titleText and viewCountText are typed as plain TextView, so a view of any TextView
      // subclass under tv_title or tv_view is accepted.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; checkIcon and coverImage share a type, so their
      // argument order here is what keeps them apart.
      return new VideoItemBinding((ConstraintLayout) rootView, checkIcon, coverImage, titleText,
          viewCountText);
    }
    // For example, if tv_view is absent, every earlier lookup passed and the message names
    // tv_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
