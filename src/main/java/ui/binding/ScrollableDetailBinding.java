/*
 * Holds a scrolling detail screen's views under a ConstraintLayout root: a banner ad container, a
 * ConsecutiveScrollerLayout, a day weather view, three text views and a RecyclerView. Each view
 * comes from the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import com.telrenia.android.localnews.weather.widget.DayWeatherView;

public final class ScrollableDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BannerAdContainer bannerAd;

    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    @NonNull
    public final DayWeatherView dayWeatherView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * text1, text2 and text3 are all TextView, so a swap among them compiles. Pass them in
     * parameter order. The other parameters each have a distinct type.
     */
    public ScrollableDetailBinding(@NonNull ConstraintLayout root,
                                @NonNull BannerAdContainer bannerAd,
                                @NonNull ConsecutiveScrollerLayout scrollerLayout,
                                @NonNull DayWeatherView dayWeatherView,
                                @NonNull TextView text1, @NonNull TextView text2,
                                @NonNull TextView text3, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.scrollerLayout = scrollerLayout;
        this.dayWeatherView = dayWeatherView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
