package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogNewsReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View above;

  @NonNull
  public final View actionBlock;

  @NonNull
  public final View actionCustomReport;

  @NonNull
  public final View actionFakeNews;

  @NonNull
  public final View actionNoInterested;

  @NonNull
  public final View actionReport;

  @NonNull
  public final View actionTag;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final View factual;

  @NonNull
  public final TextView fakeDesc;

  @NonNull
  public final TextView fakeTitle;

  @NonNull
  public final View fills;

  @NonNull
  public final View hiding;

  @NonNull
  public final ImageView icBlock;

  @NonNull
  public final ImageView icFake;

  @NonNull
  public final ImageView icInterested;

  @NonNull
  public final ImageView icReport;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView interestedTitle;

  @NonNull
  public final View later;

  @NonNull
  public final View opened;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final View row;

  @NonNull
  public final View says;

  @NonNull
  public final View tagLine;

  @NonNull
  public final View tags;

  @NonNull
  public final View them;

  @NonNull
  public final View there;

  @NonNull
  public final View toggles;

  @NonNull
  public final View unblocked;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  public DialogNewsReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View above,
      @NonNull View actionBlock,
      @NonNull View actionCustomReport,
      @NonNull View actionFakeNews,
      @NonNull View actionNoInterested,
      @NonNull View actionReport,
      @NonNull View actionTag,
      @NonNull TextView blockTitle,
      @NonNull View factual,
      @NonNull TextView fakeDesc,
      @NonNull TextView fakeTitle,
      @NonNull View fills,
      @NonNull View hiding,
      @NonNull ImageView icBlock,
      @NonNull ImageView icFake,
      @NonNull ImageView icInterested,
      @NonNull ImageView icReport,
      @NonNull ImageView icon,
      @NonNull TextView interestedTitle,
      @NonNull View later,
      @NonNull View opened,
      @NonNull TextView reportTitle,
      @NonNull View row,
      @NonNull View says,
      @NonNull View tagLine,
      @NonNull View tags,
      @NonNull View them,
      @NonNull View there,
      @NonNull View toggles,
      @NonNull View unblocked,
      @NonNull View vLine1,
      @NonNull View vLine2,
      @NonNull View vLine3) {
    this.rootView = rootView;
    this.above = above;
    this.actionBlock = actionBlock;
    this.actionCustomReport = actionCustomReport;
    this.actionFakeNews = actionFakeNews;
    this.actionNoInterested = actionNoInterested;
    this.actionReport = actionReport;
    this.actionTag = actionTag;
    this.blockTitle = blockTitle;
    this.factual = factual;
    this.fakeDesc = fakeDesc;
    this.fakeTitle = fakeTitle;
    this.fills = fills;
    this.hiding = hiding;
    this.icBlock = icBlock;
    this.icFake = icFake;
    this.icInterested = icInterested;
    this.icReport = icReport;
    this.icon = icon;
    this.interestedTitle = interestedTitle;
    this.later = later;
    this.opened = opened;
    this.reportTitle = reportTitle;
    this.row = row;
    this.says = says;
    this.tagLine = tagLine;
    this.tags = tags;
    this.them = them;
    this.there = there;
    this.toggles = toggles;
    this.unblocked = unblocked;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_news_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.above;
      View above = ViewBindings.findChildViewById(rootView, id);
      if (above == null) {
        break missingId;
      }

      id = R.id.action_block;
      View actionBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionBlock == null) {
        break missingId;
      }

      id = R.id.action_custom_report;
      View actionCustomReport = ViewBindings.findChildViewById(rootView, id);
      if (actionCustomReport == null) {
        break missingId;
      }

      id = R.id.action_fake_news;
      View actionFakeNews = ViewBindings.findChildViewById(rootView, id);
      if (actionFakeNews == null) {
        break missingId;
      }

      id = R.id.action_no_interested;
      View actionNoInterested = ViewBindings.findChildViewById(rootView, id);
      if (actionNoInterested == null) {
        break missingId;
      }

      id = R.id.action_report;
      View actionReport = ViewBindings.findChildViewById(rootView, id);
      if (actionReport == null) {
        break missingId;
      }

      id = R.id.action_tag;
      View actionTag = ViewBindings.findChildViewById(rootView, id);
      if (actionTag == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.factual;
      View factual = ViewBindings.findChildViewById(rootView, id);
      if (factual == null) {
        break missingId;
      }

      id = R.id.fake_desc;
      TextView fakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (fakeDesc == null) {
        break missingId;
      }

      id = R.id.fake_title;
      TextView fakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fakeTitle == null) {
        break missingId;
      }

      id = R.id.fills;
      View fills = ViewBindings.findChildViewById(rootView, id);
      if (fills == null) {
        break missingId;
      }

      id = R.id.hiding;
      View hiding = ViewBindings.findChildViewById(rootView, id);
      if (hiding == null) {
        break missingId;
      }

      id = R.id.ic_block;
      ImageView icBlock = ViewBindings.findChildViewById(rootView, id);
      if (icBlock == null) {
        break missingId;
      }

      id = R.id.ic_fake;
      ImageView icFake = ViewBindings.findChildViewById(rootView, id);
      if (icFake == null) {
        break missingId;
      }

      id = R.id.ic_interested;
      ImageView icInterested = ViewBindings.findChildViewById(rootView, id);
      if (icInterested == null) {
        break missingId;
      }

      id = R.id.ic_report;
      ImageView icReport = ViewBindings.findChildViewById(rootView, id);
      if (icReport == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.interested_title;
      TextView interestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestedTitle == null) {
        break missingId;
      }

      id = R.id.later;
      View later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.opened;
      View opened = ViewBindings.findChildViewById(rootView, id);
      if (opened == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.says;
      View says = ViewBindings.findChildViewById(rootView, id);
      if (says == null) {
        break missingId;
      }

      id = R.id.tag_line;
      View tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.tags;
      View tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.them;
      View them = ViewBindings.findChildViewById(rootView, id);
      if (them == null) {
        break missingId;
      }

      id = R.id.there;
      View there = ViewBindings.findChildViewById(rootView, id);
      if (there == null) {
        break missingId;
      }

      id = R.id.toggles;
      View toggles = ViewBindings.findChildViewById(rootView, id);
      if (toggles == null) {
        break missingId;
      }

      id = R.id.unblocked;
      View unblocked = ViewBindings.findChildViewById(rootView, id);
      if (unblocked == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      return new DialogNewsReportBinding((ConstraintLayout) rootView, above, actionBlock, actionCustomReport, actionFakeNews, actionNoInterested, actionReport, actionTag, blockTitle, factual, fakeDesc, fakeTitle, fills, hiding, icBlock, icFake, icInterested, icReport, icon, interestedTitle, later, opened, reportTitle, row, says, tagLine, tags, them, there, toggles, unblocked, vLine1, vLine2, vLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
