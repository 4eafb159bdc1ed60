/*
 * Inflates item_news_related_list and wraps its LinearLayout root with a divider view, a
 * RecyclerView and an empty-state TextView. getRoot returns the root. Unlike the bind methods
 * elsewhere, inflate gets the children with plain findViewById calls.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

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

  /** Inflates R.layout.item_news_related_list, the related news under an article, without attaching it. */
  @NonNull
  public static DividerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // leaving the view detached. A null parent is allowed.
    View root = inflater.inflate(R.layout.item_news_related_list, parent, false);
    // findViewById searches the inflated tree, root included. Each result goes straight into the
    // constructor in divider, list, empty-text order.
    return new DividerListBinding((LinearLayout) root, root.findViewById(R.id.divider),
        root.findViewById(R.id.recycler_view), root.findViewById(R.id.empty_text));
  }
}
