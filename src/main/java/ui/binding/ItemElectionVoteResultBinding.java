package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ElectionCartogramView;

public final class ItemElectionVoteResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ElectionCartogramView viewElectionCartogram;

  public ItemElectionVoteResultBinding(@NonNull FrameLayout rootView,
      @NonNull ElectionCartogramView viewElectionCartogram) {
    this.rootView = rootView;
    this.viewElectionCartogram = viewElectionCartogram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionVoteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionVoteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_vote_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionVoteResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_election_cartogram;
      ElectionCartogramView viewElectionCartogram = ViewBindings.findChildViewById(rootView, id);
      if (viewElectionCartogram == null) {
        break missingId;
      }

      return new ItemElectionVoteResultBinding((FrameLayout) rootView, viewElectionCartogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
