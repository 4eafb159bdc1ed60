package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionRateGp;

  @NonNull
  public final View actionSubmit;

  @NonNull
  public final View contentView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout rateBar;

  @NonNull
  public final View rateContent;

  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  public RateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionRateGp,
      @NonNull View actionSubmit,
      @NonNull View contentView,
      @NonNull EditText editContent,
      @NonNull NestedScrollView scrollView,
      @NonNull View actionClose,
      @NonNull TextView desc,
      @NonNull LinearLayout rateBar,
      @NonNull View rateContent,
      @NonNull AppCompatImageView rateIcon,
      @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5,
      @NonNull TextView tip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionRateGp = actionRateGp;
    this.actionSubmit = actionSubmit;
    this.contentView = contentView;
    this.editContent = editContent;
    this.scrollView = scrollView;
    this.actionClose = actionClose;
    this.desc = desc;
    this.rateBar = rateBar;
    this.rateContent = rateContent;
    this.rateIcon = rateIcon;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_rate_gp;
      View actionRateGp = ViewBindings.findChildViewById(rootView, id);
      if (actionRateGp == null) {
        break missingId;
      }

      id = R.id.action_submit;
      View actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.rate_bar;
      LinearLayout rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.rate_content;
      View rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RateDialogBinding((ConstraintLayout) rootView, actionRateGp, actionSubmit, contentView, editContent, scrollView, actionClose, desc, rateBar, rateContent, rateIcon, star1, star2, star3, star4, star5, tip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
