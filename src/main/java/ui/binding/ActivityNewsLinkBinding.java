package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;
import com.telrenia.android.localnews.widget.interaction.InteractionView;
import com.telrenia.android.localnews.R;

public final class ActivityNewsLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionMenuBinding bottomActions;

  @NonNull
  public final MaterialButton actionMoreNews;

  @NonNull
  public final NewsBannerAdContainer bannerAd;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final InteractionCommentView interactionView;

  @NonNull
  public final InteractionView interactionView2;

  @NonNull
  public final IconRowBinding toolbarBinding;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final ViewStub stubError;

  public ActivityNewsLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionMenuBinding bottomActions,
      @NonNull MaterialButton actionMoreNews,
      @NonNull NewsBannerAdContainer bannerAd,
      @NonNull LinearLayout contentContainer,
      @NonNull FrameLayout flContent,
      @NonNull InteractionCommentView interactionView,
      @NonNull InteractionView interactionView2,
      @NonNull IconRowBinding toolbarBinding,
      @NonNull ProgressBar loadBar,
      @NonNull ViewStub stubError) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.actionMoreNews = actionMoreNews;
    this.bannerAd = bannerAd;
    this.contentContainer = contentContainer;
    this.flContent = flContent;
    this.interactionView = interactionView;
    this.interactionView2 = interactionView2;
    this.toolbarBinding = toolbarBinding;
    this.loadBar = loadBar;
    this.stubError = stubError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_menu;
      View bottomActionsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsView == null) {
        break missingId;
      }
      ActionMenuBinding bottomActions = ActionMenuBinding.bind(bottomActionsView);

      id = R.id.action_more_news;
      MaterialButton actionMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreNews == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      NewsBannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.interaction_view;
      InteractionCommentView interactionView = ViewBindings.findChildViewById(rootView, id);
      if (interactionView == null) {
        break missingId;
      }

      id = R.id.interaction_view2;
      InteractionView interactionView2 = ViewBindings.findChildViewById(rootView, id);
      if (interactionView2 == null) {
        break missingId;
      }

      id = R.id.link_toolbar;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      IconRowBinding toolbarBinding = new IconRowBinding((LinearLayout) toolbarBindingView,
          toolbarBindingView.findViewById(R.id.action_back), toolbarBindingView.findViewById(R.id.action_home),
          toolbarBindingView.findViewById(R.id.action_more), toolbarBindingView.findViewById(R.id.action_summary),
          toolbarBindingView.findViewById(R.id.bg_title));

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.stub_error;
      ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      return new ActivityNewsLinkBinding((ConstraintLayout) rootView, bottomActions, actionMoreNews, bannerAd, contentContainer, flContent, interactionView, interactionView2, toolbarBinding, loadBar, stubError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
