package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Search screen: an input with search and clear icons, a tag container, a result list and an
 * empty-result text.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  /**
   * References are stored as given; nothing is looked up or validated, so views from a different
   * layout are not detected.
   */
  public SearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView searchIcon,
      @NonNull EditText searchInput, @NonNull AppCompatImageView clearButton,
      @NonNull LinearLayout tagContainer, @NonNull RecyclerView resultList,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.tagContainer = tagContainer;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
