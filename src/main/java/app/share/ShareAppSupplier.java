/*
 * Produces one of three values for a ShareAppActivity, chosen by kind. Kind 0 reads the weather
 * background URL from the launching intent. Kind 1 inflates the news screenshot card into the
 * activity's screenshotContainer and binds it as an AvatarCardBinding. Any other kind does the
 * same with the black weather card and returns a ShareBlackWeatherBinding. The result comes back
 * as a plain Object, so callers must cast it to the type their kind yields. Each binding call
 * inflates and adds a fresh card, so repeated calls add one more card each time.
 */
package app.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;

import kotlin.jvm.functions.Function0;

import ui.binding.AvatarCardBinding;
import ui.binding.ActivityShareAppBinding;
import ui.binding.ShareBlackWeatherBinding;

public final class ShareAppSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, or anything else. It is set once in the constructor, so
     * one instance always yields the same kind of result.
     */
    public final int kind;
    /**
     * Source of the intent, the layout inflater and the screenshot container.
     */
    public final ShareAppActivity activity;

    public ShareAppSupplier(ShareAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int i = ShareAppActivity.ZERO_FLAG;
                // getStringExtra returns null when the intent carries no such extra, so kind 0
                // callers must allow a null URL.
                return activity.getIntent().getStringExtra("EXTRA_KEY_WEATHER_BG_URL");
            case 1:
                int i2 = ShareAppActivity.ZERO_FLAG;
                // The activity's own inflater applies the activity theme to the card's views.
                LayoutInflater from = activity.getLayoutInflater();
                // screenshotContainer is read from this binding, so getBinding must return a
                // non-null binding before kind 1 or the default branch runs.
                ActivityShareAppBinding binding = activity.getBinding();
                // The view is inflated with attachToRoot false so screenshotContainer supplies its
                // layout params, then added explicitly. It is added before binding, so it stays in
                // screenshotContainer even when a required view is missing and this throws.
                View rootView = from.inflate(R.layout.view_share_black_screenshot, binding.screenshotContainer, false);
                binding.screenshotContainer.addView(rootView);
                // Bind the inflated card; every view looked up here is required
                int id;
                // The labeled block stands in for per-view error handling. Each lookup that finds
                // nothing breaks out with id still holding the ID it was looking for, and only a
                // full run reaches the return.
                missingId: {
                    id = R.id.iv_app_logo;
                    // The app logo, name and slogan are only checked for presence, not kept. The
                    // card still fails to bind if any of them is absent, even though the binding
                    // holds none of them.
                    if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.iv_news_cover;
                    AppCompatImageView newsCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (newsCover == null) {
                        break missingId;
                    }
                    id = R.id.iv_news_source;
                    ShapeableImageView newsSource = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (newsSource == null) {
                        break missingId;
                    }
                    id = R.id.tv_app_name;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tv_app_slogan;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tv_news_source;
                    AppCompatTextView newsSourceName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (newsSourceName == null) {
                        break missingId;
                    }
                    id = R.id.tv_news_title;
                    AppCompatTextView newsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (newsTitle == null) {
                        break missingId;
                    }
                    id = R.id.v_line;
                    View line = ViewBindings.findChildViewById(rootView, id);
                    if (line == null) {
                        break missingId;
                    }
                    // The root cast assumes the layout's top element is a ConstraintLayout. Any
                    // other root type fails here with a ClassCastException, even after every
                    // lookup has succeeded.
                    return new AvatarCardBinding((ConstraintLayout) rootView, newsCover, newsSource, newsSourceName,
                            newsTitle, line);
                }
                // Reached only by a break. For example, if iv_news_cover is missing, id still
                // equals R.id.iv_news_cover, so the message names that entry by its full resource
                // name rather than a bare number.
                String resourceName = rootView.getResources().getResourceName(id);
                // When several views are missing, the check order decides which single ID is
                // reported, because the block exits at the first null.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Every kind other than 0 and 1, including negative values, lands here and binds the
            // black weather card.
            default:
                int i3 = ShareAppActivity.ZERO_FLAG;
                LayoutInflater from2 = activity.getLayoutInflater();
                ActivityShareAppBinding binding2 = activity.getBinding();
                // This follows the same inflate-then-add sequence as kind 1, using the black
                // weather layout, so the card is in screenshotContainer before any lookup runs.
                View rootView2 = from2.inflate(R.layout.view_share_black_weather_image_to_screenshot, binding2.screenshotContainer, false);
                binding2.screenshotContainer.addView(rootView2);
                // Bind the inflated weather card; every view looked up here is required
                int id2;
                // Works like the block in kind 1: id2 tracks the ID being looked up so the
                // exception below can name it.
                missingId: {
                    // The unit and city controls, the icons and images, the logo, the toolbar, and
                    // the app name and slogan are checked but not stored, yet the layout must
                    // still contain each one.
                    id2 = R.id.action_change_unit;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.change_city;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.head;
                    LinearLayout head = (LinearLayout) ViewBindings.findChildViewById(rootView2, id2);
                    if (head == null) {
                        break missingId;
                    }
                    id2 = R.id.humidity;
                    if ((TextView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.humidity_line;
                    View humidityLine = ViewBindings.findChildViewById(rootView2, id2);
                    if (humidityLine == null) {
                        break missingId;
                    }
                    id2 = R.id.ic_alert;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.ic_humidity;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    // ic_location is required in this layout even though no binding argument
                    // receives it.
                    id2 = R.id.ic_location;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.ic_wind;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.img_bottom;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.img_top;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.iv_app_logo;
                    if ((ShapeableImageView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    // From here on, most lookups are kept: the current-temperature icon and texts,
                    // the location, the divider and the alert frame all become binding arguments.
                    id2 = R.id.iv_cur_temp_type;
                    AppCompatImageView curTempTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curTempTypeIcon == null) {
                        break missingId;
                    }
                    id2 = R.id.toolbar;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_app_name;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_app_slogan;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_cur_high;
                    TextView curHigh = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curHigh == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_cur_low;
                    TextView curLow = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curLow == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_cur_temp;
                    TextView curTemp = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curTemp == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_cur_temp_type;
                    TextView curTempType = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curTempType == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_cur_temp_unit;
                    TextView curTempUnit = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (curTempUnit == null) {
                        break missingId;
                    }
                    id2 = R.id.tv_location;
                    TextView location = (TextView) ViewBindings.findChildViewById(rootView2, id2);
                    if (location == null) {
                        break missingId;
                    }
                    id2 = R.id.v_line;
                    View line = ViewBindings.findChildViewById(rootView2, id2);
                    if (line == null) {
                        break missingId;
                    }
                    // The alert frame is kept, while weather_warnning and wind below are only
                    // checked.
                    id2 = R.id.weather_alert;
                    FrameLayout weatherAlert = (FrameLayout) ViewBindings.findChildViewById(rootView2, id2);
                    if (weatherAlert == null) {
                        break missingId;
                    }
                    id2 = R.id.weather_warnning;
                    if ((TextView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    id2 = R.id.wind;
                    if ((TextView) ViewBindings.findChildViewById(rootView2, id2) == null) {
                        break missingId;
                    }
                    // Unlike kind 1, the root is cast to FrameLayout, so this layout's top element
                    // must be a FrameLayout. The humidity and wind texts are verified above but
                    // not passed in.
                    return new ShareBlackWeatherBinding((FrameLayout) rootView2, head, humidityLine,
                            curTempTypeIcon, curHigh, curLow, curTemp, curTempType, curTempUnit, location, line,
                            weatherAlert);
                }
                // Example: if every view is present except tv_cur_low, id2 is R.id.tv_cur_low when
                // the block is left, and getResourceName turns it into that entry's full resource
                // name for the message.
                String resourceName2 = rootView2.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }
}
