/*
 * Binds an already inflated view: bind looks up twenty-five children by id in a fixed order inside
 * a labeled block, then hands them with the RelativeLayout root to the constructor, which stores
 * each in a public final field. The children are six image views, five linear layouts, one inner
 * relative layout and thirteen text views. The first id not found ends the lookups and is named in
 * a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Weather Content
 */
public final class WeatherContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final ImageView weatherIcon;

    /**
     * weatherIcon1 to weatherIcon4, like the numbered layouts, times and temperatures, are filled
     * from ids ending _1 to _4 with the same number.
     */
    @NonNull
    public final ImageView weatherIcon1;

    @NonNull
    public final ImageView weatherIcon2;

    @NonNull
    public final ImageView weatherIcon3;

    @NonNull
    public final ImageView weatherIcon4;

    /**
     * noDataLayout, noDataIcon and noDataText are bound from ll_no_data, iv_no_data and
     * tv_no_data.
     */
    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final LinearLayout weatherLayout1;

    @NonNull
    public final LinearLayout weatherLayout2;

    @NonNull
    public final LinearLayout weatherLayout3;

    @NonNull
    public final LinearLayout weatherLayout4;

    /**
     * A RelativeLayout child found by rl_content, separate from rootView, which is the view passed
     * to bind.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView currentTempUnit;

    @NonNull
    public final TextView currentTempValue;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final TextView temp1Text;

    @NonNull
    public final TextView temp2Text;

    @NonNull
    public final TextView temp3Text;

    @NonNull
    public final TextView temp4Text;

    /**
     * Bound from tv_tem_rang_value; the field name and the id spell it differently, which matters
     * when searching for either.
     */
    @NonNull
    public final TextView tempRangeValue;

    @NonNull
    public final TextView time1Text;

    @NonNull
    public final TextView time2Text;

    @NonNull
    public final TextView time3Text;

    @NonNull
    public final TextView time4Text;

    @NonNull
    public final TextView weatherDescText;

    /**
     * All twenty-six parameters are positional and many share a type (thirteen TextViews, six
     * ImageViews, five LinearLayouts), so a swap compiles and quietly rebinds fields; bind passes
     * them in exactly this order.
     */
    public WeatherContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noDataIcon,
            @NonNull ImageView weatherIcon, @NonNull ImageView weatherIcon1,
            @NonNull ImageView weatherIcon2, @NonNull ImageView weatherIcon3,
            @NonNull ImageView weatherIcon4, @NonNull LinearLayout noDataLayout,
            @NonNull LinearLayout weatherLayout1, @NonNull LinearLayout weatherLayout2,
            @NonNull LinearLayout weatherLayout3, @NonNull LinearLayout weatherLayout4,
            @NonNull RelativeLayout contentLayout, @NonNull TextView currentTempUnit,
            @NonNull TextView currentTempValue, @NonNull TextView noDataText,
            @NonNull TextView temp1Text, @NonNull TextView temp2Text, @NonNull TextView temp3Text,
            @NonNull TextView temp4Text, @NonNull TextView tempRangeValue,
            @NonNull TextView time1Text, @NonNull TextView time2Text, @NonNull TextView time3Text,
            @NonNull TextView time4Text, @NonNull TextView weatherDescText) {
        this.rootView = rootView;
        this.noDataIcon = noDataIcon;
        this.weatherIcon = weatherIcon;
        this.weatherIcon1 = weatherIcon1;
        this.weatherIcon2 = weatherIcon2;
        this.weatherIcon3 = weatherIcon3;
        this.weatherIcon4 = weatherIcon4;
        this.noDataLayout = noDataLayout;
        this.weatherLayout1 = weatherLayout1;
        this.weatherLayout2 = weatherLayout2;
        this.weatherLayout3 = weatherLayout3;
        this.weatherLayout4 = weatherLayout4;
        this.contentLayout = contentLayout;
        this.currentTempUnit = currentTempUnit;
        this.currentTempValue = currentTempValue;
        this.noDataText = noDataText;
        this.temp1Text = temp1Text;
        this.temp2Text = temp2Text;
        this.temp3Text = temp3Text;
        this.temp4Text = temp4Text;
        this.tempRangeValue = tempRangeValue;
        this.time1Text = time1Text;
        this.time2Text = time2Text;
        this.time3Text = time3Text;
        this.time4Text = time4Text;
        this.weatherDescText = weatherDescText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches rootView's descendants for each id; nothing is inflated or attached here, so the
     * caller owns the view and its place in the hierarchy.
     */
    @NonNull
    public static WeatherContentBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so at a break it holds exactly the id that failed
        // and the error path needs no other state.
        int id;
        // Each lookup that returns non-null falls through to the next; a null breaks out of the
        // block, skipping the later lookups and the constructor call.
        missingId: {
            id = R.id.iv_no_data;
            // findChildViewById yields null when no descendant has the id; if the view exists but
            // is not an ImageView, the cast throws ClassCastException instead.
            ImageView noDataIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView weatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) {
                break missingId;
            }

            // The four numbered icons are checked in order 1 to 4, so when several are absent the
            // lowest number is reported.
            id = R.id.iv_weather_icon_1;
            ImageView weatherIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_2;
            ImageView weatherIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_3;
            ImageView weatherIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_4;
            ImageView weatherIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon4 == null) {
                break missingId;
            }

            // Lookups go by type group: images first, then linear layouts, then the inner relative
            // layout, then text views, so the reported id follows this order, not the layout's.
            id = R.id.ll_no_data;
            LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.ll_weather_1;
            LinearLayout weatherLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout1 == null) {
                break missingId;
            }

            id = R.id.ll_weather_2;
            LinearLayout weatherLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout2 == null) {
                break missingId;
            }

            id = R.id.ll_weather_3;
            LinearLayout weatherLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout3 == null) {
                break missingId;
            }

            id = R.id.ll_weather_4;
            LinearLayout weatherLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout4 == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast comes after the twelve non-text lookups and before the text ones: a
            // root that is not a RelativeLayout throws ClassCastException only if those twelve
            // succeed, and otherwise the missing id is reported first.
            RelativeLayout weatherRoot = (RelativeLayout) rootView;

            // Thirteen text lookups follow; each view must exist and be a TextView.
            id = R.id.tv_cur_tem_unit;
            TextView currentTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTempUnit == null) {
                break missingId;
            }

            id = R.id.tv_cur_tem_value;
            TextView currentTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTempValue == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.tv_tem_1;
            TextView temp1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp1Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_2;
            TextView temp2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp2Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_3;
            TextView temp3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp3Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_4;
            TextView temp4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temp4Text == null) {
                break missingId;
            }

            id = R.id.tv_tem_rang_value;
            TextView tempRangeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tempRangeValue == null) {
                break missingId;
            }

            id = R.id.tv_time_1;
            TextView time1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time1Text == null) {
                break missingId;
            }

            id = R.id.tv_time_2;
            TextView time2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time2Text == null) {
                break missingId;
            }

            id = R.id.tv_time_3;
            TextView time3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time3Text == null) {
                break missingId;
            }

            id = R.id.tv_time_4;
            TextView time4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time4Text == null) {
                break missingId;
            }

            id = R.id.tv_weather_desc;
            TextView weatherDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weatherDescText == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeed; argument order mirrors the
            // constructor, with weatherRoot first.
            return new WeatherContentBinding(weatherRoot, noDataIcon, weatherIcon,
                    weatherIcon1, weatherIcon2, weatherIcon3, weatherIcon4, noDataLayout,
                    weatherLayout1, weatherLayout2, weatherLayout3, weatherLayout4, contentLayout,
                    currentTempUnit, currentTempValue, noDataText, temp1Text, temp2Text,
                    temp3Text, temp4Text, tempRangeValue, time1Text, time2Text, time3Text,
                    time4Text, weatherDescText);
        }
        // Example: if every view exists except tv_time_2, lookups stop right after tv_time_1, id
        // equals R.id.tv_time_2, and getResourceName turns it into the full package:id/tv_time_2
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means callers of bind never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
