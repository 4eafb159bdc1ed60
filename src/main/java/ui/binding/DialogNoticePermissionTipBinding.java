package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNoticePermissionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View c5;

  @NonNull
  public final CardView card;

  @NonNull
  public final View color;

  @NonNull
  public final View instead;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final View stringBuilder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View type;

  @NonNull
  public final View useFloatingWindow;

  public DialogNoticePermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonText,
      @NonNull View c5,
      @NonNull CardView card,
      @NonNull View color,
      @NonNull View instead,
      @NonNull TextView itemText,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivEmoji,
      @NonNull View stringBuilder,
      @NonNull TextView tvDesc,
      @NonNull TextView tvName,
      @NonNull TextView tvTitle,
      @NonNull View type,
      @NonNull View useFloatingWindow) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.c5 = c5;
    this.card = card;
    this.color = color;
    this.instead = instead;
    this.itemText = itemText;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.stringBuilder = stringBuilder;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.type = type;
    this.useFloatingWindow = useFloatingWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticePermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticePermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticePermissionTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.c5;
      View c5 = ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.instead;
      View instead = ViewBindings.findChildViewById(rootView, id);
      if (instead == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.string_builder;
      View stringBuilder = ViewBindings.findChildViewById(rootView, id);
      if (stringBuilder == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type;
      View type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.use_floating_window;
      View useFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (useFloatingWindow == null) {
        break missingId;
      }

      return new DialogNoticePermissionTipBinding((ConstraintLayout) rootView, buttonText, c5, card, color, instead, itemText, ivClose, ivEmoji, stringBuilder, tvDesc, tvName, tvTitle, type, useFloatingWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
