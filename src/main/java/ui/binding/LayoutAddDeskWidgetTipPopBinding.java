package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of layout_add_desk_widget_tip_pop: the widget preview, the default image shown
 * without news, and the add and close actions.
 */
public final class LayoutAddDeskWidgetTipPopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View actionAdd;

    @NonNull
    public final View actionClose;

    @NonNull
    public final ConstraintLayout clDefImg;

    @NonNull
    public final ViewLongNewsDeskWidgetBinding weatherWidget;

    public LayoutAddDeskWidgetTipPopBinding(@NonNull ConstraintLayout rootView, @NonNull View actionAdd,
            @NonNull View actionClose, @NonNull ConstraintLayout clDefImg,
            @NonNull ViewLongNewsDeskWidgetBinding weatherWidget) {
        this.rootView = rootView;
        this.actionAdd = actionAdd;
        this.actionClose = actionClose;
        this.clDefImg = clDefImg;
        this.weatherWidget = weatherWidget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddDeskWidgetTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_add_desk_widget_tip_pop, null, false));
    }

    @NonNull
    public static LayoutAddDeskWidgetTipPopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_add;
            View actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) {
                break missingId;
            }

            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.cl_def_img;
            ConstraintLayout clDefImg = ViewBindings.findChildViewById(rootView, id);
            if (clDefImg == null) {
                break missingId;
            }

            id = R.id.weather_widget;
            View weatherWidget = ViewBindings.findChildViewById(rootView, id);
            if (weatherWidget == null) {
                break missingId;
            }
            ViewLongNewsDeskWidgetBinding binding_weatherWidget = ViewLongNewsDeskWidgetBinding.bind(weatherWidget);

            return new LayoutAddDeskWidgetTipPopBinding((ConstraintLayout) rootView, actionAdd,
                    actionClose, clDefImg, binding_weatherWidget);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
