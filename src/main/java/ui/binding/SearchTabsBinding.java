package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;

/**
 * Binding for a search screen: a search bar with input and three icons, top and bottom bars, a
 * ViewPager2 with a TabLayout, a RecyclerView, an empty-state text and a hint switcher.
 */
public final class SearchTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout searchBar;

    /**
     * Plain EditText, while SearchListBinding2 uses AppCompatEditText; code shared between the two
     * should accept EditText, which covers both.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView micIcon;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final SearchTextSwitcher hintSwitcher;

    /**
     * Sixteen references are stored in declaration order with no checks. backIcon, clearIcon and
     * micIcon share a type, as do topBar and bottomBar and the two FrameLayout fields, so a
     * swapped argument compiles.
     */
    public SearchTabsBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull ConstraintLayout searchBar,
            @NonNull EditText searchInput,
            @NonNull FrameLayout searchContainer,
            @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView clearIcon,
            @NonNull AppCompatImageView micIcon,
            @NonNull LinearLayout topBar,
            @NonNull LinearLayout bottomBar,
            @NonNull ViewPager2 pager,
            @NonNull RecyclerView listView,
            @NonNull TabLayout tabs,
            @NonNull FrameLayout contentContainer,
            @NonNull AppCompatTextView emptyText,
            @NonNull SearchTextSwitcher hintSwitcher
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.micIcon = micIcon;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.pager = pager;
        this.listView = listView;
        this.tabs = tabs;
        this.contentContainer = contentContainer;
        this.emptyText = emptyText;
        this.hintSwitcher = hintSwitcher;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
