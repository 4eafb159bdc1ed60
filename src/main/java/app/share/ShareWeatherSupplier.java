/*
 * Supplies values for a ShareAppActivity's weather share card, picked by kind. Kind 0 reads the
 * weather alert count from the launching intent. Any other kind inflates the weather screenshot
 * card into the activity's screenshotContainer and returns it bound as a ShareWeatherBinding. The
 * value comes back as a plain Object (an Integer for kind 0), so callers cast by kind. Every
 * binding call adds a new card to the container, whether binding then succeeds or throws.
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

import ui.binding.ActivityShareAppBinding;
import ui.binding.ShareWeatherBinding;

public final class ShareWeatherSupplier implements Function0 {
    /**
     * Set once in the constructor: 0 selects the alert count, and all other values select the card
     * binding.
     */
    public final int kind;
    public final ShareAppActivity activity;

    public ShareWeatherSupplier(ShareAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int i = ShareAppActivity.ZERO_FLAG;
                // getIntExtra falls back to 0 when the extra is absent, so a missing count and a
                // zero count look the same. The int is boxed to an Integer for the Object return.
                return activity.getIntent().getIntExtra("EXTRA_KEY_WEATHER_ALERT_COUNT", 0);
            default:
                int i2 = ShareAppActivity.ZERO_FLAG;
                LayoutInflater from = activity.getLayoutInflater();
                // screenshotContainer is read from the activity's binding, so that binding must be
                // non-null before this branch runs.
                ActivityShareAppBinding binding = activity.getBinding();
                // The view is inflated with attachToRoot false, then added by hand. It remains in
                // screenshotContainer even if a lookup below fails and this throws.
                View rootView = from.inflate(R.layout.view_share_weather_image_to_screenshot, binding.screenshotContainer, false);
                binding.screenshotContainer.addView(rootView);
                // Bind the inflated weather card; every view looked up here is required
                int id;
                // Each lookup writes its ID into id first. A missing view breaks out of the block
                // and the throw below reports that ID, while reaching the end returns the binding.
                missingId: {
                    // The unit and city controls, the icons, the images, the QR icon, the toolbar,
                    // and the app name and slogan are presence checks only, and the card fails to
                    // bind if any of them is absent.
                    id = R.id.action_change_unit;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.change_city;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.head;
                    LinearLayout head = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (head == null) {
                        break missingId;
                    }
                    // The humidity text is kept, so the binding exposes it along with its divider
                    // line.
                    id = R.id.humidity;
                    TextView humidity = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (humidity == null) {
                        break missingId;
                    }
                    id = R.id.humidity_line;
                    View humidityLine = ViewBindings.findChildViewById(rootView, id);
                    if (humidityLine == null) {
                        break missingId;
                    }
                    id = R.id.ic_alert;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.ic_humidity;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.ic_wind;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.img_bottom;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.img_top;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.iv_app_logo;
                    ShapeableImageView logo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (logo == null) {
                        break missingId;
                    }
                    id = R.id.iv_cur_temp_type;
                    AppCompatImageView curTempTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (curTempTypeIcon == null) {
                        break missingId;
                    }
                    // The QR code image is kept for the binding, while the QR icon checked next is
                    // not.
                    id = R.id.iv_qr_code;
                    AppCompatImageView qrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (qrCode == null) {
                        break missingId;
                    }
                    id = R.id.iv_qr_icon;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.toolbar;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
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
                    id = R.id.tv_cur_high;
                    TextView curHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (curHigh == null) {
                        break missingId;
                    }
                    id = R.id.tv_cur_low;
                    TextView curLow = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (curLow == null) {
                        break missingId;
                    }
                    id = R.id.tv_cur_temp;
                    TextView curTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (curTemp == null) {
                        break missingId;
                    }
                    id = R.id.tv_cur_temp_type;
                    TextView curTempType = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (curTempType == null) {
                        break missingId;
                    }
                    id = R.id.tv_cur_temp_unit;
                    TextView curTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (curTempUnit == null) {
                        break missingId;
                    }
                    id = R.id.tv_location;
                    TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (location == null) {
                        break missingId;
                    }
                    id = R.id.v_line;
                    View line = ViewBindings.findChildViewById(rootView, id);
                    if (line == null) {
                        break missingId;
                    }
                    id = R.id.weather_alert;
                    FrameLayout weatherAlert = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (weatherAlert == null) {
                        break missingId;
                    }
                    // Both weather_warnning and the wind text below are kept as binding arguments.
                    id = R.id.weather_warnning;
                    TextView weatherWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (weatherWarning == null) {
                        break missingId;
                    }
                    id = R.id.wind;
                    TextView wind = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (wind == null) {
                        break missingId;
                    }
                    // The root is cast to ConstraintLayout, so the weather layout's top element
                    // must be one. Otherwise a ClassCastException follows, even after every lookup
                    // has succeeded.
                    return new ShareWeatherBinding((ConstraintLayout) rootView, head, humidity, humidityLine, logo,
                            curTempTypeIcon, qrCode, curHigh, curLow, curTemp, curTempType, curTempUnit, location,
                            line, weatherAlert, weatherWarning, wind);
                }
                // Example: if every view exists except iv_qr_code, id is R.id.iv_qr_code on
                // leaving the block, and the message names that entry by its full resource name.
                String resourceName = rootView.getResources().getResourceName(id);
                // When several views are missing, only the first in check order is reported,
                // because the block exits at the first null.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
