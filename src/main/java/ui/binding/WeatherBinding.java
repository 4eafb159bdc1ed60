/*
 * Binds a weather panel under a RelativeLayout root and keeps six of its views: the weather icon,
 * a ListView, a loading tip, the location and the temperature unit and value. bind looks up eleven
 * ids in a fixed nested order. All eleven must be present and of the cast class, though the
 * constructor receives only six of them. The first id not found is reported in a
 * NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

public final class WeatherBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Bound from R.id.iv_weather, the second lookup in bind.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView loadingTipView;

    @NonNull
    public final TextView locationView;

    /**
     * tempUnitView is tv_tem_unit and tempValueView is tv_tem_value. Both are TextView, as are
     * loadingTipView and locationView, so keep constructor argument order.
     */
    @NonNull
    public final TextView tempUnitView;

    @NonNull
    public final TextView tempValueView;

    public WeatherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
                           @NonNull ListView listView, @NonNull TextView loadingTipView,
                           @NonNull TextView locationView, @NonNull TextView tempUnitView,
                           @NonNull TextView tempValueView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.listView = listView;
        this.loadingTipView = loadingTipView;
        this.locationView = locationView;
        this.tempUnitView = tempUnitView;
        this.tempValueView = tempValueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only descendants of rootView are searched, and rootView must be a RelativeLayout.
     */
    @NonNull
    public static WeatherBinding bind(@NonNull View rootView) {
        // As in each step below, id is set before the lookup, so when a null drops control out of
        // the nesting, id names the view that was not found.
        int id = R.id.iv_no_data;
        ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (noDataImage != null) {
            id = R.id.iv_weather;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.list_view;
                ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    id = R.id.ll_no_data;
                    LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (noDataLayout != null) {
                        id = R.id.rl_content;
                        // Bound from rl_content but cast to LinearLayout. A view of another class
                        // there throws ClassCastException instead of reaching the missing-view
                        // message.
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            // The root is cast after five lookups succeed. A root that is not a
                            // RelativeLayout throws here, before tv_app_name and the later ids are
                            // searched.
                            RelativeLayout root = (RelativeLayout) rootView;
                            id = R.id.tv_app_name;
                            TextView appNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (appNameView != null) {
                                id = R.id.tv_loading_tip;
                                TextView loadingTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (loadingTipView != null) {
                                    id = R.id.tv_location;
                                    TextView locationView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (locationView != null) {
                                        id = R.id.tv_no_data;
                                        TextView noDataView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        // tv_no_data must also be found before the two temperature
                                        // views are searched.
                                        if (noDataView != null) {
                                            id = R.id.tv_tem_unit;
                                            TextView tempUnitView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tempUnitView != null) {
                                                id = R.id.tv_tem_value;
                                                TextView tempValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tempValueView != null) {
                                                    // Of the eleven views found, only these six and the
                                                    // root go into the binding.
                                                    return new WeatherBinding(root, iconView, listView,
                                                            loadingTipView, locationView, tempUnitView, tempValueView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: if every id through tv_no_data is found but
        // tv_tem_unit is not, id is R.id.tv_tem_unit and tv_tem_value is never searched.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
