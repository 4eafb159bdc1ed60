/*
 * Inflates the fragment_search_city layout and binds its root ConstraintLayout and six required
 * children into final fields. Both inflate overloads funnel into bind, which can also wrap a view
 * inflated elsewhere. bind checks the ids in a fixed order and throws NullPointerException naming
 * the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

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

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own view, which bind needs. Attaching is done
    // afterwards with addView when attachToParent is set; otherwise parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the id of the first view not
    // found.
    missingId: {
      id = R.id.search_icon;
      // findChildViewById is generic, so the assignment itself casts; a view of another type under
      // this id throws ClassCastException rather than being reported missing.
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, searchIcon, searchInput, clearButton,
          tagContainer, resultList, emptyText);
    }
    // For example, if search_icon and search_input are found but clear_button is not, id still
    // holds clear_button and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
