/*
 * Inflates item_election_candidate_summary and binds three RecyclerViews, democrat, neutral and
 * republic, under a ConstraintLayout root. inflate adds the root to the parent when asked, then
 * looks up six children in a fixed order, three lists and three LinearLayout headers. It throws a
 * NullPointerException naming the first missing ID. The returned binding holds the three lists,
 * and getRoot returns the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


public final class ItemElectionCandidateSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView democrat;

  @NonNull
  public final RecyclerView neutral;

  @NonNull
  public final RecyclerView republic;

  public ItemElectionCandidateSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView democrat, @NonNull RecyclerView neutral,
      @NonNull RecyclerView republic) {
    this.rootView = rootView;
    this.democrat = democrat;
    this.neutral = neutral;
    this.republic = republic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionCandidateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before any lookup. If a lookup then throws, the root stays added to
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View rootView = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.democrat;
      RecyclerView democrat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (democrat == null) {
        break missingId;
      }

      // Each header is required in the same way as the lists. Because lists and headers are
      // checked alternately, a layout missing both democrat_candidate_header and neutral produces
      // a message naming democrat_candidate_header.
      id = R.id.democrat_candidate_header;
      LinearLayout democratCandidateHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (democratCandidateHeader == null) {
        break missingId;
      }

      id = R.id.neutral;
      RecyclerView neutral = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.neutral_candidate_header;
      LinearLayout neutralCandidateHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (neutralCandidateHeader == null) {
        break missingId;
      }

      // public_candidate_header is looked up before republic, so when both are missing the
      // exception names public_candidate_header.
      id = R.id.public_candidate_header;
      LinearLayout publicCandidateHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicCandidateHeader == null) {
        break missingId;
      }

      id = R.id.republic;
      RecyclerView republic = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (republic == null) {
        break missingId;
      }

      return new ItemElectionCandidateSummaryBinding((ConstraintLayout) rootView, democrat, neutral,
          republic);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
