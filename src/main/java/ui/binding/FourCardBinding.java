package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * rootView and cvU1 to cvU3 are all MaterialCardView. getRoot returns rootView, the first
 * constructor argument.
 */
public final class FourCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cvU1;

    @NonNull
    public final MaterialCardView cvU2;

    @NonNull
    public final MaterialCardView cvU3;

    @NonNull
    public final TextView nmU1;

    @NonNull
    public final TextView nmU2;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    /**
     * Four MaterialCardView and then five TextView parameters run in sequence, with separator
     * between them, so a misordered call still compiles.
     */
    public FourCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvU1,
            @NonNull MaterialCardView cvU2, @NonNull MaterialCardView cvU3,
            @NonNull TextView nmU1, @NonNull TextView nmU2, @NonNull View separator,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
        this.rootView = rootView;
        this.cvU1 = cvU1;
        this.cvU2 = cvU2;
        this.cvU3 = cvU3;
        this.nmU1 = nmU1;
        this.nmU2 = nmU2;
        this.separator = separator;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
