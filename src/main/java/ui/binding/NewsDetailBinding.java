/*
 * Holds the views of a news detail screen: a FrameLayout root with a first-paragraph view, an
 * image, a RecyclerView, a ConsecutiveScrollerLayout, two ViewStubs and a ConstraintLayout. It has
 * no lookup or inflate code. A caller passes every view to the constructor, and getRoot returns
 * the FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

public final class NewsDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final NewsCommonFirstParagraphView firstParagraphView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    /**
     * A ViewStub removes itself from the hierarchy once inflated, so stubOne and stubTwo keep
     * pointing at the detached stubs, not at the views that replaced them. The view returned by
     * inflate must be kept separately.
     */
    @NonNull
    public final ViewStub stubOne;

    @NonNull
    public final ViewStub stubTwo;

    @NonNull
    public final ConstraintLayout container;

    public NewsDetailBinding(@NonNull FrameLayout root, @NonNull NewsCommonFirstParagraphView firstParagraphView, @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull ViewStub stubOne, @NonNull ViewStub stubTwo, @NonNull ConstraintLayout container) {
        this.root = root;
        this.firstParagraphView = firstParagraphView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollerLayout = scrollerLayout;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
