/*
 * Binds the search screen activity_search: a LinearLayout root with an input, back, search and
 * history-delete icons, a history list, a hot-word area, a suggestion switcher, a follow button
 * and a result pager with tabs. inflate builds the layout detached and passes it to bind. bind
 * looks up fifteen ids in a loop, throws a NullPointerException naming the first one missing, and
 * only then casts each found view to its field type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;

public final class SearchTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnFollow;

    @NonNull
    public final ConstraintLayout clyHistory;

    @NonNull
    public final EditText etKey;

    @NonNull
    public final FrameLayout flyHotKey;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHistoryDel;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llyResult;

    @NonNull
    public final ViewPager2 pagerResult;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TabLayout tblResult;

    @NonNull
    public final FrameLayout topNewsLl;

    @NonNull
    public final AppCompatTextView tvHotWord;

    @NonNull
    public final SearchTextSwitcher tvSuggestion;

    /**
     * Sixteen references are stored in declaration order with no checks. ivBack, ivHistoryDel and
     * ivSearch share a type, as do llBtn and llyResult and the two FrameLayout fields, so a
     * swapped argument compiles.
     */
    public SearchTabsBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnFollow,
            @NonNull ConstraintLayout clyHistory,
            @NonNull EditText etKey,
            @NonNull FrameLayout flyHotKey,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivHistoryDel,
            @NonNull AppCompatImageView ivSearch,
            @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llyResult,
            @NonNull ViewPager2 pagerResult,
            @NonNull RecyclerView rvHistory,
            @NonNull TabLayout tblResult,
            @NonNull FrameLayout topNewsLl,
            @NonNull AppCompatTextView tvHotWord,
            @NonNull SearchTextSwitcher tvSuggestion
    ) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.clyHistory = clyHistory;
        this.etKey = etKey;
        this.flyHotKey = flyHotKey;
        this.ivBack = ivBack;
        this.ivHistoryDel = ivHistoryDel;
        this.ivSearch = ivSearch;
        this.llBtn = llBtn;
        this.llyResult = llyResult;
        this.pagerResult = pagerResult;
        this.rvHistory = rvHistory;
        this.tblResult = tblResult;
        this.topNewsLl = topNewsLl;
        this.tvHotWord = tvHotWord;
        this.tvSuggestion = tvSuggestion;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Never attaches during inflation; attachToParent is honoured by the addView below, so
        // bind sees the same root either way.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of activity_search by id, in the order of the constructor. */
    @NonNull
    public static SearchTabsBinding bind(@NonNull View rootView) {
        // Adding a view means adding its id here, a cast at the matching index below and a
        // constructor parameter, all at the same position.
        int[] ids = {R.id.btn_follow, R.id.cly_history, R.id.et_key, R.id.fly_hot_key, R.id.iv_back,
                R.id.iv_history_del, R.id.iv_search, R.id.ll_btn, R.id.lly_result, R.id.pager_result,
                R.id.rv_history, R.id.tbl_result, R.id.top_news_ll, R.id.tv_hot_word, R.id.tv_suggestion};
        // Views are held as plain View until every id is found, so a missing view is reported
        // before any type check.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first null. Example: if tv_hot_word at index 13 is missing,
            // the thirteen ids before it were found, tv_suggestion is never looked up, and the
            // message ends with tv_hot_word's resource name.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[i] goes to constructor parameter i + 1, after the root; for example views[4], from
        // iv_back, becomes ivBack. A view of the wrong class at an id throws ClassCastException
        // here, and the root must be a LinearLayout.
        return new SearchTabsBinding((LinearLayout) rootView, (MaterialButton) views[0],
                (ConstraintLayout) views[1], (EditText) views[2], (FrameLayout) views[3],
                (AppCompatImageView) views[4], (AppCompatImageView) views[5], (AppCompatImageView) views[6],
                (LinearLayout) views[7], (LinearLayout) views[8], (ViewPager2) views[9],
                (RecyclerView) views[10], (TabLayout) views[11], (FrameLayout) views[12],
                (AppCompatTextView) views[13], (SearchTextSwitcher) views[14]);
    }

}
