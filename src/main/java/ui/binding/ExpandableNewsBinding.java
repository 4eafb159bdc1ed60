/*
 * Holds a ConstraintLayout root together with three LinearLayout panels, an ExpandableTextView, an
 * arrow AppCompatImageView and a label TextView. All are final fields assigned once by the
 * constructor. No lookup happens here, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;
import androidx.viewbinding.ViewBinding;

public final class ExpandableNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView label;

  /**
   * The three panels share the type LinearLayout, so passing them in the wrong order still
   * compiles. Callers must pass first, second, third exactly as the field names read.
   */
  public ExpandableNewsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull LinearLayout thirdPanel, @NonNull ExpandableTextView expandableText,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView label) {
    this.root = root;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.expandableText = expandableText;
    this.arrowIcon = arrowIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
