/*
 * Groups a LinearLayout root with a text input, two image views, two RecyclerViews, a header
 * LinearLayout, a TextView and a header label. Nothing is inflated or looked up here; the
 * constructor takes views already found and keeps them in public final fields, and getRoot returns
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText queryInput;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatTextView headerLabel;

  /**
   * historyList and suggestionList are both RecyclerView, so their order in the call decides which
   * is which, and the compiler cannot catch a swap.
   */
  public SearchResultsBinding(@NonNull LinearLayout root, @NonNull EditText queryInput,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull RecyclerView historyList, @NonNull RecyclerView suggestionList,
      @NonNull LinearLayout headerContainer, @NonNull TextView emptyText,
      @NonNull AppCompatTextView headerLabel) {
    this.root = root;
    this.queryInput = queryInput;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.historyList = historyList;
    this.suggestionList = suggestionList;
    this.headerContainer = headerContainer;
    this.emptyText = emptyText;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
