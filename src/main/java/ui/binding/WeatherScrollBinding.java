package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import com.telrenia.android.localnews.weather.widget.HourWeatherView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout screen with a banner ad container, a ConsecutiveScrollerLayout, an
 * hourly weather view and a RecyclerView. The constructor stores each reference as given with no
 * lookup or checking, and getRoot returns the outer layout.
 */
public final class WeatherScrollBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BannerAdContainer adBanner;

    @NonNull
    public final ConsecutiveScrollerLayout scroller;

    @NonNull
    public final HourWeatherView weather;

    @NonNull
    public final RecyclerView list;

    /**
     * The arguments are stored in the order root, banner, scroller, weather view, then list.
     */
    public WeatherScrollBinding(@NonNull ConstraintLayout root,
            @NonNull BannerAdContainer adBanner,
            @NonNull ConsecutiveScrollerLayout scroller, @NonNull HourWeatherView weather,
            @NonNull RecyclerView list) {
        this.root = root;
        this.adBanner = adBanner;
        this.scroller = scroller;
        this.weather = weather;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
