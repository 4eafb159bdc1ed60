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

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View menuPushCommentNotice;

  @NonNull
  public final View menuPushLike;

  @NonNull
  public final View menuPushLikeContentNotice;

  @NonNull
  public final View menuPushRefer;

  @NonNull
  public final View menuPushReply;

  public ActivityNoticeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View menuPushCommentNotice,
      @NonNull View menuPushLike,
      @NonNull View menuPushLikeContentNotice,
      @NonNull View menuPushRefer,
      @NonNull View menuPushReply) {
    this.rootView = rootView;
    this.menuPushCommentNotice = menuPushCommentNotice;
    this.menuPushLike = menuPushLike;
    this.menuPushLikeContentNotice = menuPushLikeContentNotice;
    this.menuPushRefer = menuPushRefer;
    this.menuPushReply = menuPushReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_push_comment_notice;
      View menuPushCommentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushCommentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_like;
      View menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_like_content_notice;
      View menuPushLikeContentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLikeContentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      View menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      View menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }

      return new ActivityNoticeSettingBinding((ConstraintLayout) rootView, menuPushCommentNotice, menuPushLike, menuPushLikeContentNotice, menuPushRefer, menuPushReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
