/*
 * Inflates the dialog_recommend_news layout and requires eleven named children to exist before
 * wrapping its ConstraintLayout root. The children are checked one after another in a labeled
 * block. The first one missing ends the block, and its id goes into a NullPointerException. Only
 * the root is kept in the binding, and getRoot returns it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogRecommendNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogRecommendNewsBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflated view gets no layout params from a
    // container, and the caller is left to attach it.
    View view = inflater.inflate(R.layout.dialog_recommend_news, null, false);
    // Leaves the block at the first required child that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, if both barrier and
      // news_title are absent, the break at barrier comes first, so the message names barrier.
      id = R.id.action_close;
      AppCompatImageView actionClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ShapeableImageView bgImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.img_video_flg;
      AppCompatImageView imgVideoFlg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imgVideoFlg == null) {
        break missingId;
      }

      id = R.id.img_voice_2;
      AppCompatImageView imgVoice2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imgVoice2 == null) {
        break missingId;
      }

      id = R.id.news_content;
      ConstraintLayout newsContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      ConstraintLayout voiceLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root of the layout must be a
      // ConstraintLayout for this cast to succeed.
      return new DialogRecommendNewsBinding((ConstraintLayout) view);
    }
    // This runs only after a break, so id is the resource id of the first child that could not be
    // found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
