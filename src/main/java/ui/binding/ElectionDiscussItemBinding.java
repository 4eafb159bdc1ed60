/*
 * Inflates item_election_discuss under an optional parent and binds its city, content, dot,
 * faction card, faction name, hot comment view, location icon, time and top view into final
 * fields. The lookups run inside inflate itself, with no separate bind method and no attach
 * option, so this code never adds the item to parent. The first id that cannot be found ends the
 * lookups and raises NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewListItemTopView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ElectionDiscussItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final TextView dot;

  @NonNull
  public final MaterialCardView faction;

  @NonNull
  public final TextView factionName;

  @NonNull
  public final InteractionHotCommentView hotCommentView;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final NewListItemTopView topView;

  public ElectionDiscussItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityName, @NonNull ExpandableTextView content, @NonNull TextView dot,
      @NonNull MaterialCardView faction, @NonNull TextView factionName,
      @NonNull InteractionHotCommentView hotCommentView, @NonNull AppCompatImageView locationIcon,
      @NonNull TextView time, @NonNull NewListItemTopView topView) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.content = content;
    this.dot = dot;
    this.faction = faction;
    this.factionName = factionName;
    this.hotCommentView = hotCommentView;
    this.locationIcon = locationIcon;
    this.time = time;
    this.topView = topView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent is used only to build layout params for the item root; attachToRoot is false, so the
   * returned view is not attached, and parent may be null.
   */
  @NonNull
  public static ElectionDiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_election_discuss, parent, false);
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The root is cast after the first lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than at the return.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.content;
      // content must be the project's ExpandableTextView; a plain TextView under this id fails the
      // implicit cast at this assignment.
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.faction;
      MaterialCardView faction = ViewBindings.findChildViewById(rootView, id);
      if (faction == null) {
        break missingId;
      }

      id = R.id.faction_name;
      TextView factionName = ViewBindings.findChildViewById(rootView, id);
      if (factionName == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      InteractionHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_view;
      NewListItemTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameters; cityName, dot,
      // factionName and time are all TextView, so swapping any two of them would still compile.
      return new ElectionDiscussItemBinding(root, cityName, content, dot,
          faction, factionName, hotCommentView, locationIcon, time, topView);
    }
    // id here is the last one tried; for example, if the faction card is the first view not found,
    // the message names R.id.faction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
