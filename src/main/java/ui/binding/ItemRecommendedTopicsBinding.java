package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemRecommendedTopicsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sub1;

  @NonNull
  public final LinearLayout sub2;

  @NonNull
  public final LinearLayout sub3;

  @NonNull
  public final LinearLayout sub4;

  @NonNull
  public final LinearLayout sub5;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  @NonNull
  public final TextView tvTopic4;

  @NonNull
  public final TextView tvTopic5;

  public ItemRecommendedTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sub1,
      @NonNull LinearLayout sub2,
      @NonNull LinearLayout sub3,
      @NonNull LinearLayout sub4,
      @NonNull LinearLayout sub5,
      @NonNull TextView tvTopic1,
      @NonNull TextView tvTopic2,
      @NonNull TextView tvTopic3,
      @NonNull TextView tvTopic4,
      @NonNull TextView tvTopic5) {
    this.rootView = rootView;
    this.sub1 = sub1;
    this.sub2 = sub2;
    this.sub3 = sub3;
    this.sub4 = sub4;
    this.sub5 = sub5;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
    this.tvTopic4 = tvTopic4;
    this.tvTopic5 = tvTopic5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommended_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedTopicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sub_1;
      LinearLayout sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.sub_2;
      LinearLayout sub2 = ViewBindings.findChildViewById(rootView, id);
      if (sub2 == null) {
        break missingId;
      }

      id = R.id.sub_3;
      LinearLayout sub3 = ViewBindings.findChildViewById(rootView, id);
      if (sub3 == null) {
        break missingId;
      }

      id = R.id.sub_4;
      LinearLayout sub4 = ViewBindings.findChildViewById(rootView, id);
      if (sub4 == null) {
        break missingId;
      }

      id = R.id.sub_5;
      LinearLayout sub5 = ViewBindings.findChildViewById(rootView, id);
      if (sub5 == null) {
        break missingId;
      }

      id = R.id.tv_topic_1;
      TextView tvTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_2;
      TextView tvTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_3;
      TextView tvTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic3 == null) {
        break missingId;
      }

      id = R.id.tv_topic_4;
      TextView tvTopic4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic4 == null) {
        break missingId;
      }

      id = R.id.tv_topic_5;
      TextView tvTopic5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic5 == null) {
        break missingId;
      }

      return new ItemRecommendedTopicsBinding((ConstraintLayout) rootView, sub1, sub2, sub3, sub4, sub5, tvTopic1, tvTopic2, tvTopic3, tvTopic4, tvTopic5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
