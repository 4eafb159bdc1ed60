/*
 * Inflates item_chat_header_question and binds its question text and line view under a
 * ConstraintLayout root. inflate checks three child IDs in order, starting with iv_arrow, and
 * throws a NullPointerException naming the first one that is absent. The returned binding exposes
 * tvQuestion and viewLine, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


public final class ItemChatHeaderQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View viewLine;

  public ItemChatHeaderQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuestion, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHeaderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent. The parent is used only to produce the root's
    // LayoutParams, so the caller adds the view itself.
    View rootView = inflater.inflate(R.layout.item_chat_header_question, parent, false);
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_arrow is required. If the layout lacks it, inflate throws with its name before
      // tv_question is even looked up.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have already succeeded.
      return new ItemChatHeaderQuestionBinding((ConstraintLayout) rootView, tvQuestion, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
