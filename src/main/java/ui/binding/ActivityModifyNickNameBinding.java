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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityModifyNickNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView ivNickPhoto;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSave;

  public ActivityModifyNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNickName,
      @NonNull TextView hintText,
      @NonNull ImageView ivNickPhoto,
      @NonNull TextView tvErrorTip,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.hintText = hintText;
    this.ivNickPhoto = ivNickPhoto;
    this.tvErrorTip = tvErrorTip;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nick_name;
      AppCompatEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iv_nick_photo;
      ImageView ivNickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivNickPhoto == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityModifyNickNameBinding((ConstraintLayout) rootView, etNickName, hintText, ivNickPhoto, tvErrorTip, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
