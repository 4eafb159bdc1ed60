/*
 * Holds a LinearLayout root with two TextViews, actionText and subText, passed straight into the
 * constructor. getRoot returns the LinearLayout. Because both children are TextViews, the compiler
 * will not catch them if they are passed in the wrong order.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLineTextBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subText;

  public TwoLineTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
