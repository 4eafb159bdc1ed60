package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The long news desk widget (view_long_news_desk_widget) inflated as a plain view, as a preview:
 * city, weather icon, temperature with its unit and the news list.
 */
public final class ViewLongNewsDeskWidgetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cityTextView;

    @NonNull
    public final ImageView conditionImageView;

    @NonNull
    public final TextView tempTextView;

    @NonNull
    public final TextView tempY;

    @NonNull
    public final ListView newsRecyclerView;

    public ViewLongNewsDeskWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView cityTextView,
            @NonNull ImageView conditionImageView, @NonNull TextView tempTextView,
            @NonNull TextView tempY, @NonNull ListView newsRecyclerView) {
        this.rootView = rootView;
        this.cityTextView = cityTextView;
        this.conditionImageView = conditionImageView;
        this.tempTextView = tempTextView;
        this.tempY = tempY;
        this.newsRecyclerView = newsRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLongNewsDeskWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_location;
            TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
            if (cityTextView == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView conditionImageView = ViewBindings.findChildViewById(rootView, id);
            if (conditionImageView == null) {
                break missingId;
            }

            id = R.id.tv_tem_value;
            TextView tempTextView = ViewBindings.findChildViewById(rootView, id);
            if (tempTextView == null) {
                break missingId;
            }

            id = R.id.tv_tem_unit;
            TextView tempY = ViewBindings.findChildViewById(rootView, id);
            if (tempY == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (newsRecyclerView == null) {
                break missingId;
            }

            return new ViewLongNewsDeskWidgetBinding((FrameLayout) rootView, cityTextView,
                    conditionImageView, tempTextView, tempY, newsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
