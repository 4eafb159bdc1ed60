package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final View content;

  @NonNull
  public final View dot;

  @NonNull
  public final View faction;

  @NonNull
  public final TextView factionName;

  @NonNull
  public final View hotCommentView;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView time;

  @NonNull
  public final View topView;

  public ElectionPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityName,
      @NonNull View content,
      @NonNull View dot,
      @NonNull View faction,
      @NonNull TextView factionName,
      @NonNull View hotCommentView,
      @NonNull ImageView icLocation,
      @NonNull TextView time,
      @NonNull View topView) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.content = content;
    this.dot = dot;
    this.faction = faction;
    this.factionName = factionName;
    this.hotCommentView = hotCommentView;
    this.icLocation = icLocation;
    this.time = time;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.election_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.faction;
      View faction = ViewBindings.findChildViewById(rootView, id);
      if (faction == null) {
        break missingId;
      }

      id = R.id.faction_name;
      TextView factionName = ViewBindings.findChildViewById(rootView, id);
      if (factionName == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      View hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ElectionPostBinding((ConstraintLayout) rootView, cityName, content, dot, faction, factionName, hotCommentView, icLocation, time, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
