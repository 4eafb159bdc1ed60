package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

/** The comment bar included in the last paragraph: its root and the divider line above it. */
public final class CommentLineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View commentLine;

  private CommentLineBinding(@NonNull FrameLayout rootView, @NonNull View commentLine) {
    this.rootView = rootView;
    this.commentLine = commentLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentLineBinding bind(@NonNull View rootView) {
    int id = R.id.comment_line;
    View commentLine = ViewBindings.findChildViewById(rootView, id);
    if (commentLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CommentLineBinding((FrameLayout) rootView, commentLine);
  }
}
