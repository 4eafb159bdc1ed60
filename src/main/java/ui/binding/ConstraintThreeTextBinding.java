/*
 * Inflates dialog_common_single_btn and binds its content, title and yes texts, all three typed as
 * AppCompatTextView. inflate takes no parent and passes null. bind then checks tv_content,
 * tv_title and tv_yes in that order and throws NullPointerException naming the first one that is
 * missing.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintThreeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYes;

  public ConstraintThreeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root carries no layout params, and whoever hosts the
    // view must supply them.
    return bind(inflater.inflate(R.layout.dialog_common_single_btn, null, false));
  }

  @NonNull
  public static ConstraintThreeTextBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; reaching the return inside the block means
    // all three were found.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ConstraintThreeTextBinding((ConstraintLayout) rootView, tvContent, tvTitle, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
