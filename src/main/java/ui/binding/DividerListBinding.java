package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holder with a LinearLayout root. divider is typed as plain View, so any view type may be passed
 * for it.
 */
public final class DividerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public DividerListBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.root = root;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
