/*
 * Inflates or binds one dialog layout whose ConstraintLayout root holds three AppCompatTextViews.
 * Both inflate overloads end in bind. bind finds the three views by ID and builds the binding, or
 * throws, naming the first ID it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvViewAll;

    /**
     * All three parameters after rootView are AppCompatTextView, so the compiler cannot catch them
     * passed in the wrong order.
     */
    public ThreeTextBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAgree,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvViewAll) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvViewAll = tvViewAll;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot in a container
   * or dialog itself.
   */
  @NonNull
  public static ThreeTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout parameters here; attaching, when requested, is done by addView
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_community_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBinding4 bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order, and a failed one breaks out with id naming the missing
    // view. For example, a missing tv_view_all leaves id equal to R.id.tv_view_all.
    missingId: {
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ThreeTextBinding4((ConstraintLayout) rootView, tvAgree, tvContent, tvViewAll);
    }
    // Turns the missing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
