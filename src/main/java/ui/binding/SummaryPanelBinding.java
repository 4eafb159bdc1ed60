/*
 * Holds a ConstraintLayout root, a divider view, two LinearLayout panels and a summary TextView in
 * final fields. The constructor stores the views as given, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView summaryText;

  /**
   * The two panels are both LinearLayout, so their order in the call decides which becomes
   * firstPanel. A swap would not be caught by the compiler.
   */
  public SummaryPanelBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull TextView summaryText) {
    this.root = root;
    this.divider = divider;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
