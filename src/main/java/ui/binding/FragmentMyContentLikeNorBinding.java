package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentMyContentLikeNorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listPic;

  @NonNull
  public final View mbLink;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View viewLinkNews;

  @NonNull
  public final View viewLinkVideo;

  public FragmentMyContentLikeNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPic,
      @NonNull View mbLink,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View viewLinkNews,
      @NonNull View viewLinkVideo) {
    this.rootView = rootView;
    this.listPic = listPic;
    this.mbLink = mbLink;
    this.swipeRefresh = swipeRefresh;
    this.viewLinkNews = viewLinkNews;
    this.viewLinkVideo = viewLinkVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContentLikeNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContentLikeNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_content_like_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContentLikeNorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_pic;
      RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
      if (listPic == null) {
        break missingId;
      }

      id = R.id.mb_link;
      View mbLink = ViewBindings.findChildViewById(rootView, id);
      if (mbLink == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_link_news;
      View viewLinkNews = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkNews == null) {
        break missingId;
      }

      id = R.id.view_link_video;
      View viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkVideo == null) {
        break missingId;
      }

      return new FragmentMyContentLikeNorBinding((ConstraintLayout) rootView, listPic, mbLink, swipeRefresh, viewLinkNews, viewLinkVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
