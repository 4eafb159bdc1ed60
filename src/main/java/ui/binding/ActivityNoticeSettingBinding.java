package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.widget.VipNoticeSettingItemView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VipNoticeSettingItemView menuPushCommentNotice;

  @NonNull
  public final VipNoticeSettingItemView menuPushLike;

  @NonNull
  public final VipNoticeSettingItemView menuPushLikeContentNotice;

  @NonNull
  public final VipNoticeSettingItemView menuPushRefer;

  @NonNull
  public final VipNoticeSettingItemView menuPushReply;

  public ActivityNoticeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull VipNoticeSettingItemView menuPushCommentNotice,
      @NonNull VipNoticeSettingItemView menuPushLike,
      @NonNull VipNoticeSettingItemView menuPushLikeContentNotice,
      @NonNull VipNoticeSettingItemView menuPushRefer,
      @NonNull VipNoticeSettingItemView menuPushReply) {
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
      VipNoticeSettingItemView menuPushCommentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushCommentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_like;
      VipNoticeSettingItemView menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_like_content_notice;
      VipNoticeSettingItemView menuPushLikeContentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLikeContentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      VipNoticeSettingItemView menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      VipNoticeSettingItemView menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }

      return new ActivityNoticeSettingBinding((ConstraintLayout) rootView, menuPushCommentNotice, menuPushLike, menuPushLikeContentNotice, menuPushRefer, menuPushReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
