package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.game.GridLettersView;
import com.telrenia.android.localnews.widget.game.KeyboardView;

/**
 * getRoot returns rootView, not buttonConstraint, although both are ConstraintLayout.
 */
public final class GameBoardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonConstraint;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout keyboardAndButton;

    @NonNull
    public final KeyboardView keyboardView;

    @NonNull
    public final TextView tips;

    @NonNull
    public final GridLettersView vBoard;

    /**
     * Parameter order differs from field order: keyboardAndButton and vBoard come before
     * buttonConstraint. rootView and buttonConstraint share a type, so passing them swapped
     * compiles.
     */
    public GameBoardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout keyboardAndButton, @NonNull GridLettersView vBoard,
            @NonNull ConstraintLayout buttonConstraint, @NonNull AppCompatImageView closeButton,
            @NonNull KeyboardView keyboardView, @NonNull TextView tips) {
        this.rootView = rootView;
        this.buttonConstraint = buttonConstraint;
        this.closeButton = closeButton;
        this.keyboardAndButton = keyboardAndButton;
        this.keyboardView = keyboardView;
        this.tips = tips;
        this.vBoard = vBoard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
