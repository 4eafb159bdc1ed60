package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * rootView and card to cardMonth are all MaterialCardView. getRoot returns rootView, the first
 * constructor argument.
 */
public final class FourCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCardView cardDay;

    @NonNull
    public final MaterialCardView cardMonth;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView desc;

    @NonNull
    public final View line;

    @NonNull
    public final TextView month;

    @NonNull
    public final TextView scheduleName;

    @NonNull
    public final TextView status;

    /**
     * Four MaterialCardView and then five TextView parameters run in sequence, with line
     * between them, so a misordered call still compiles.
     */
    public FourCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
            @NonNull MaterialCardView cardDay, @NonNull MaterialCardView cardMonth,
            @NonNull TextView day, @NonNull TextView desc, @NonNull View line,
            @NonNull TextView month, @NonNull TextView scheduleName, @NonNull TextView status) {
        this.rootView = rootView;
        this.card = card;
        this.cardDay = cardDay;
        this.cardMonth = cardMonth;
        this.day = day;
        this.desc = desc;
        this.line = line;
        this.month = month;
        this.scheduleName = scheduleName;
        this.status = status;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
