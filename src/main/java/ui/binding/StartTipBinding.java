/*
 * Binds an existing view tree without inflating it: a close button, an inner ConstraintLayout and
 * a tip text under a ConstraintLayout root. bind checks each required id in turn and throws
 * NullPointerException naming the first one it does not find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StartTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final AppCompatTextView startTipText;

  public StartTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull ConstraintLayout startLayout,
      @NonNull AppCompatTextView startTipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.startLayout = startLayout;
    this.startTipText = startTipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain the tip views; inflating and attaching it are up to the caller.
   */
  @NonNull
  public static StartTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      // The close button must be a Material ShapeableImageView; any other image view type under
      // action_close throws ClassCastException at this assignment.
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.iv_start_tip;
      AppCompatImageView ivStartTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTip == null) {
        break missingId;
      }

      id = R.id.tv_start_tip;
      AppCompatTextView startTipText = ViewBindings.findChildViewById(rootView, id);
      if (startTipText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new StartTipBinding((ConstraintLayout) rootView, closeButton, startLayout,
          startTipText);
    }
    // For example, if cl_start is absent, id is R.id.cl_start here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
