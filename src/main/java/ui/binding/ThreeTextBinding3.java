/*
 * Builds a holder for the dialog_common layout with three TextViews, btnCancle, btnOk and tvTitle,
 * under a ConstraintLayout root. inflate creates the tree with no parent and hands it to bind.
 * bind checks btn_cancle, btn_ok and tv_title in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * All three view parameters are TextViews, so their order alone decides which field gets which
   * view.
   */
  public ThreeTextBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root detached and without parent-derived layout
    // parameters.
    return bind(inflater.inflate(R.layout.dialog_common, null, false));
  }

  @NonNull
  public static ThreeTextBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ThreeTextBinding3((ConstraintLayout) rootView, btnCancle, btnOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
