/*
 * Inflates the push float window layout and binds its card, three images, two action labels, media
 * name, time, title and two dividers. inflate runs a fixed sequence of lookups, and each one
 * throws an exception built by missingRequiredView as soon as an ID is absent. Only after all
 * lookups succeed does it pass the views to the constructor. The root is created without a parent,
 * so the caller decides where the window is attached.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout_push_float_window layout.
 */
public final class PushFloatWindowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout floatCard;

    @NonNull
    public final ShapeableImageView closeIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mediaIcon;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final TextView actionLeft;

    @NonNull
    public final TextView actionRight;

    @NonNull
    public final TextView mediaName;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final View horizontalDivider;

    /**
     * Takes the root plus eleven child views. Five of them are TextView and are matched by
     * position only, so a swap among them compiles and shows text in the wrong place.
     */
    public PushFloatWindowBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout floatCard,
                                  @NonNull ShapeableImageView closeIcon,
                                  @NonNull androidx.appcompat.widget.AppCompatImageView mediaIcon,
                                  @NonNull ShapeableImageView newsImage,
                                  @NonNull TextView actionLeft,
                                  @NonNull TextView actionRight,
                                  @NonNull TextView mediaName,
                                  @NonNull TextView timeText,
                                  @NonNull TextView titleText,
                                  @NonNull View divider,
                                  @NonNull View horizontalDivider) {
        this.rootView = rootView;
        this.floatCard = floatCard;
        this.closeIcon = closeIcon;
        this.mediaIcon = mediaIcon;
        this.newsImage = newsImage;
        this.actionLeft = actionLeft;
        this.actionRight = actionRight;
        this.mediaName = mediaName;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = divider;
        this.horizontalDivider = horizontalDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PushFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is not attached, and its XML layout_* attributes
        // are not resolved against any parent. A caller adding it to a window must supply its own
        // layout params.
        View rootView = inflater.inflate(R.layout.layout_push_float_window, null, false);

        // The barrier is only checked for presence.
        int id = R.id.barrier;
        // id is reused for every lookup, so each throw reports the ID just tried.
        // findChildViewById looks among the root's children, not at the root itself.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.float_card;
        // A view with this ID but of another class fails on this cast with ClassCastException,
        // before the null check can produce the missing-view exception.
        ConstraintLayout float_card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (float_card == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.iv_close;
        ShapeableImageView iv_close = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (iv_close == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.iv_media_icon;
        // mediaIcon is an AppCompatImageView while closeIcon and newsImage are ShapeableImageView.
        // Changing one of these view types in the layout means changing its cast here.
        AppCompatImageView iv_media_icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iv_media_icon == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.iv_news_image;
        ShapeableImageView iv_news_image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (iv_news_image == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.tv_action_left;
        TextView tv_action_left = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_action_left == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.tv_action_right;
        TextView tv_action_right = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_action_right == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.tv_media_name;
        TextView tv_media_name = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_media_name == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.tv_time;
        TextView tv_time = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_time == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.tv_title;
        TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tv_title == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.v_divider;
        // Both dividers are taken as plain View, so no cast is needed and any view type with these
        // IDs is accepted.
        View v_divider = ViewBindings.findChildViewById(rootView, id);
        if (v_divider == null) {
            throw missingRequiredView(rootView, id);
        }

        id = R.id.v_h_divider;
        View v_h_divider = ViewBindings.findChildViewById(rootView, id);
        if (v_h_divider == null) {
            throw missingRequiredView(rootView, id);
        }

        // The root cast assumes the layout's top element is a ConstraintLayout. The arguments
        // follow the constructor's order, which matters because five of them are TextViews and a
        // swap would compile.
        return new PushFloatWindowBinding((ConstraintLayout) rootView,
                float_card,
                iv_close,
                iv_media_icon,
                iv_news_image,
                tv_action_left,
                tv_action_right,
                tv_media_name,
                tv_time,
                tv_title,
                v_divider,
                v_h_divider);
    }

    @NonNull
    private static NullPointerException missingRequiredView(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
