/*
 * Inflates the dialog_comment_list_bottom layout and binds its card, frame container and
 * comment-count text into one object. Both inflate overloads lead into bind, which looks up each
 * required child by ID in a fixed order. It either builds the binding or throws, naming the first
 * ID it could not find. The three-argument form always inflates without attaching, then adds the
 * root to the parent itself when asked.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding3 implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final androidx.cardview.widget.CardView cardView;
    @NonNull public final FrameLayout container;
    @NonNull public final AppCompatTextView label;
    public CardTextBinding3(@NonNull LinearLayout rootView,
                            @NonNull androidx.cardview.widget.CardView cardView,
                            @NonNull FrameLayout container,
                            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.label = label;
    }
    @NonNull
    @Override
    public final View getRoot() { return rootView; }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is created detached, and the layout_* attributes on
    // the XML root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded here, so the inflater uses parent only to build layout
    // params. The add happens below, and bind still receives the root view, not the parent.
    View root = inflater.inflate(R.layout.dialog_comment_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding3 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if R.id.fly is absent, the exception names fly rather
    // than card_view.
    missingId: {
      id = R.id.card_view;
      androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fly;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardTextBinding3((LinearLayout) rootView, cardView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
