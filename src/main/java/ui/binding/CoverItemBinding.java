/*
 * Binds the share card drawn into an image: a ConstraintLayout root with two images, a QR code
 * image and its icon, two text lines and a divider line. Both inflate methods inflate
 * view_share_image_to_screenshot detached and hand the root to bind, which looks up seven ids in a
 * fixed order and throws a NullPointerException naming the first one missing. bind can also be
 * called on a view inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class CoverItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final View divider;

    /** The small icon over the QR code (iv_qr_icon). */
    @NonNull
    public final AppCompatImageView menuIconView;

    public CoverItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull ShapeableImageView coverImage,
            @NonNull AppCompatImageView playIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView sourceText,
            @NonNull View divider,
            @NonNull AppCompatImageView menuIconView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.divider = divider;
        this.menuIconView = menuIconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, so the view is built detached and without parent layout
     * parameters.
     */
    @NonNull
    public static CoverItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates view_share_image_to_screenshot, the news card drawn into a share image: iconView is
     * the cover, coverImage the source icon, playIcon the QR code, titleText the source line and
     * sourceText the title.
     */
    @NonNull
    public static CoverItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; adding by hand below keeps one code path into bind whichever
        // way attachToParent is set.
        View root = inflater.inflate(R.layout.view_share_image_to_screenshot, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoverItemBinding bind(@NonNull View rootView) {
        // id sits outside the labelled block so the last tried id survives the break to the error
        // path.
        int id;
        missingId: {
            id = R.id.iv_news_cover;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.iv_news_source;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.iv_qr_code;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.tv_news_source;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_news_title;
            AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }
            // v_line fills divider and iv_qr_icon fills menuIconView; both are required like the
            // five before.
            id = R.id.v_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.iv_qr_icon;
            AppCompatImageView menuIconView = ViewBindings.findChildViewById(rootView, id);
            if (menuIconView == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is a ConstraintLayout; the arguments are
            // in lookup order, which matches the constructor.
            return new CoverItemBinding((ConstraintLayout) rootView, iconView, coverImage, playIcon,
                    titleText, sourceText, divider, menuIconView);
        }
        // Example: iv_news_cover, iv_news_source and iv_qr_code are found but tv_news_source is
        // missing, so id is R.id.tv_news_source and the message ends with its resource name. The
        // later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
