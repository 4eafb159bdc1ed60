package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityNewsLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionMenuBinding bottomActions;

  @NonNull
  public final View actionMoreNews;

  @NonNull
  public final View bannerAd;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final View flContent;

  @NonNull
  public final View interactionView;

  @NonNull
  public final View interactionView2;

  @NonNull
  public final IconRowBinding toolbarBinding;

  @NonNull
  public final View loadBar;

  @NonNull
  public final View stubError;

  public ActivityNewsLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionMenuBinding bottomActions,
      @NonNull View actionMoreNews,
      @NonNull View bannerAd,
      @NonNull View contentContainer,
      @NonNull View flContent,
      @NonNull View interactionView,
      @NonNull View interactionView2,
      @NonNull IconRowBinding toolbarBinding,
      @NonNull View loadBar,
      @NonNull View stubError) {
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
      id = R.id.bottom_actions;
      View bottomActionsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsView == null) {
        break missingId;
      }
      ActionMenuBinding bottomActions = ActionMenuBinding.bind(bottomActionsView);

      id = R.id.action_more_news;
      View actionMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreNews == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.interaction_view;
      View interactionView = ViewBindings.findChildViewById(rootView, id);
      if (interactionView == null) {
        break missingId;
      }

      id = R.id.interaction_view2;
      View interactionView2 = ViewBindings.findChildViewById(rootView, id);
      if (interactionView2 == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      IconRowBinding toolbarBinding = IconRowBinding.bind(toolbarBindingView);

      id = R.id.load_bar;
      View loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.stub_error;
      View stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      return new ActivityNewsLinkBinding((ConstraintLayout) rootView, bottomActions, actionMoreNews, bannerAd, contentContainer, flContent, interactionView, interactionView2, toolbarBinding, loadBar, stubError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
