/*
 * Keeps direct references to a linear-layout row made of a material button, a caption text and an
 * image. The caller hands these in already found, since there is no inflate or bind method here.
 * getRoot gives back the outer row for attaching to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final AppCompatImageView image;

    public ButtonImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull TextView buttonText,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.buttonText = buttonText;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
