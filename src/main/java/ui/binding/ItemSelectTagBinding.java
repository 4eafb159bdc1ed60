package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSelectTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View another;

  @NonNull
  public final TextView applicationContext;

  @NonNull
  public final View cancelled;

  @NonNull
  public final View dropped;

  @NonNull
  public final View entity;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final View event;

  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View later;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listHot;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final View px;

  @NonNull
  public final View s;

  @NonNull
  public final View searchAdapter;

  @NonNull
  public final View searchRunnable;

  @NonNull
  public final View searched;

  @NonNull
  public final View t1;

  @NonNull
  public final View through;

  @NonNull
  public final View trim;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvHotTip;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagTip;

  public ItemSelectTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull View another,
      @NonNull TextView applicationContext,
      @NonNull View cancelled,
      @NonNull View dropped,
      @NonNull View entity,
      @NonNull EditText etKey,
      @NonNull View event,
      @NonNull View holder,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch,
      @NonNull View later,
      @NonNull RecyclerView list,
      @NonNull RecyclerView listHot,
      @NonNull RecyclerView listSearch,
      @NonNull LinearLayout llBtn,
      @NonNull View px,
      @NonNull View s,
      @NonNull View searchAdapter,
      @NonNull View searchRunnable,
      @NonNull View searched,
      @NonNull View t1,
      @NonNull View through,
      @NonNull View trim,
      @NonNull TextView tvEmptyView,
      @NonNull TextView tvHotTip,
      @NonNull TextView tvIndex,
      @NonNull TextView tvTag,
      @NonNull TextView tvTagTip) {
    this.rootView = rootView;
    this.another = another;
    this.applicationContext = applicationContext;
    this.cancelled = cancelled;
    this.dropped = dropped;
    this.entity = entity;
    this.etKey = etKey;
    this.event = event;
    this.holder = holder;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.later = later;
    this.list = list;
    this.listHot = listHot;
    this.listSearch = listSearch;
    this.llBtn = llBtn;
    this.px = px;
    this.s = s;
    this.searchAdapter = searchAdapter;
    this.searchRunnable = searchRunnable;
    this.searched = searched;
    this.t1 = t1;
    this.through = through;
    this.trim = trim;
    this.tvEmptyView = tvEmptyView;
    this.tvHotTip = tvHotTip;
    this.tvIndex = tvIndex;
    this.tvTag = tvTag;
    this.tvTagTip = tvTagTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.another;
      View another = ViewBindings.findChildViewById(rootView, id);
      if (another == null) {
        break missingId;
      }

      id = R.id.application_context;
      TextView applicationContext = ViewBindings.findChildViewById(rootView, id);
      if (applicationContext == null) {
        break missingId;
      }

      id = R.id.cancelled;
      View cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.dropped;
      View dropped = ViewBindings.findChildViewById(rootView, id);
      if (dropped == null) {
        break missingId;
      }

      id = R.id.entity;
      View entity = ViewBindings.findChildViewById(rootView, id);
      if (entity == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.later;
      View later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_hot;
      RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.list_search;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.px;
      View px = ViewBindings.findChildViewById(rootView, id);
      if (px == null) {
        break missingId;
      }

      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.search_adapter;
      View searchAdapter = ViewBindings.findChildViewById(rootView, id);
      if (searchAdapter == null) {
        break missingId;
      }

      id = R.id.search_runnable;
      View searchRunnable = ViewBindings.findChildViewById(rootView, id);
      if (searchRunnable == null) {
        break missingId;
      }

      id = R.id.searched;
      View searched = ViewBindings.findChildViewById(rootView, id);
      if (searched == null) {
        break missingId;
      }

      id = R.id.t1;
      View t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.through;
      View through = ViewBindings.findChildViewById(rootView, id);
      if (through == null) {
        break missingId;
      }

      id = R.id.trim;
      View trim = ViewBindings.findChildViewById(rootView, id);
      if (trim == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_hot_tip;
      TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTip == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tip;
      TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTip == null) {
        break missingId;
      }

      return new ItemSelectTagBinding((ConstraintLayout) rootView, another, applicationContext, cancelled, dropped, entity, etKey, event, holder, ivBack, ivSearch, later, list, listHot, listSearch, llBtn, px, s, searchAdapter, searchRunnable, searched, t1, through, trim, tvEmptyView, tvHotTip, tvIndex, tvTag, tvTagTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
