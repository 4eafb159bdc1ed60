package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSearchCityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etAdmin;

  @NonNull
  public final AppCompatEditText etCity;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final LinearLayout llAddCityInfo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppCompatTextView tvOnFindTip;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitleTip;

  @NonNull
  public final View vTopLine;

  public ItemSearchCityReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etAdmin,
      @NonNull AppCompatEditText etCity,
      @NonNull AppCompatEditText etCode,
      @NonNull LinearLayout llAddCityInfo,
      @NonNull LinearLayout llEmpty,
      @NonNull AppCompatTextView tvOnFindTip,
      @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTitleTip,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.etAdmin = etAdmin;
    this.etCity = etCity;
    this.etCode = etCode;
    this.llAddCityInfo = llAddCityInfo;
    this.llEmpty = llEmpty;
    this.tvOnFindTip = tvOnFindTip;
    this.tvSubmit = tvSubmit;
    this.tvTitleTip = tvTitleTip;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_city_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_admin;
      AppCompatEditText etAdmin = ViewBindings.findChildViewById(rootView, id);
      if (etAdmin == null) {
        break missingId;
      }

      id = R.id.et_city;
      AppCompatEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ll_add_city_info;
      LinearLayout llAddCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAddCityInfo == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_on_find_tip;
      AppCompatTextView tvOnFindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOnFindTip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      AppCompatTextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new ItemSearchCityReportBinding((LinearLayout) rootView, etAdmin, etCity, etCode, llAddCityInfo, llEmpty, tvOnFindTip, tvSubmit, tvTitleTip, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
