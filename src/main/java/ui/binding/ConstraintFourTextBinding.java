/*
 * Inflates dialog_common_title_btn and resolves its two button texts, its content text and its
 * title text into final fields. Any view it cannot find stops it with an exception. inflate passes
 * a null parent to LayoutInflater and hands the result to bind. bind looks up each id in a fixed
 * order and builds the instance only after all four are found.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Four texts under a ConstraintLayout. The first two are typed as plain TextView and the last two
 * as AppCompatTextView, so AppCompat-only calls work only on tvContent and tvTitle.
 */
public final class ConstraintFourTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ConstraintFourTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnOk,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no layout params to build, so the layout_ attributes on
    // the layout's root are dropped, and a caller that adds this view to a container must set
    // params itself.
    return bind(inflater.inflate(R.layout.dialog_common_title_btn, null, false));
  }

  @NonNull
  public static ConstraintFourTextBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found; when
    // several are absent, only the first in the order btn_cancle, btn_ok, tv_content, tv_title is
    // reported.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ConstraintFourTextBinding((ConstraintLayout) rootView, btnCancle, btnOk, tvContent, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
