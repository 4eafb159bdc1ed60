package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityNewsCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final Group groupAddPost;

  @NonNull
  public final ImageView ivAddPost;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final TextView tvGuid;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vGuid;

  @NonNull
  public final View viewAddPostClick;

  @NonNull
  public final View viewLocationClick;

  public ActivityNewsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRootContent,
      @NonNull AppCompatEditText etComment,
      @NonNull Group groupAddPost,
      @NonNull ImageView ivAddPost,
      @NonNull ImageView ivBig,
      @NonNull ImageView ivLocation,
      @NonNull ImageView ivSmall,
      @NonNull TextView tvGuid,
      @NonNull TextView tvSend,
      @NonNull TextView tvTip,
      @NonNull View vGuid,
      @NonNull View viewAddPostClick,
      @NonNull View viewLocationClick) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRootContent = clRootContent;
    this.etComment = etComment;
    this.groupAddPost = groupAddPost;
    this.ivAddPost = ivAddPost;
    this.ivBig = ivBig;
    this.ivLocation = ivLocation;
    this.ivSmall = ivSmall;
    this.tvGuid = tvGuid;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.vGuid = vGuid;
    this.viewAddPostClick = viewAddPostClick;
    this.viewLocationClick = viewLocationClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.group_add_post;
      Group groupAddPost = ViewBindings.findChildViewById(rootView, id);
      if (groupAddPost == null) {
        break missingId;
      }

      id = R.id.iv_add_post;
      ImageView ivAddPost = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPost == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.tv_guid;
      TextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }

      id = R.id.view_add_post_click;
      View viewAddPostClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPostClick == null) {
        break missingId;
      }

      id = R.id.view_location_click;
      View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }

      return new ActivityNewsCommentBinding((ConstraintLayout) rootView, clContent, clRootContent, etComment, groupAddPost, ivAddPost, ivBig, ivLocation, ivSmall, tvGuid, tvSend, tvTip, vGuid, viewAddPostClick, viewLocationClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
