/*
 * Inflates a voice player layout and binds its play button, progress bar and time text. Five views
 * are looked up in a nested chain, and a missing one ends the chain and throws with that id.
 * bg_image and img_voice must be present, yet only three of the five views found are stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutVoicePlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView playButton;

    /**
     * Found under the play_process id, which differs from this field's name.
     */
    @NonNull
    public final SeekBar playProgress;

    @NonNull
    public final TextView timeText;

    public LayoutVoicePlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView playButton, @NonNull SeekBar playProgress,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.playProgress = playProgress;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied and the view is
        // not attached. The caller adds getRoot() to a container.
        View root = inflater.inflate(R.layout.layout_voice_player, null, false);
        // bg_image is required for the binding to be built but is not kept.
        int id = R.id.bg_image;
        ShapeableImageView bgImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
        if (bgImage != null) {
            id = R.id.btn_play;
            AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (playButton != null) {
                // Like bg_image, img_voice must exist, but no field holds it.
                id = R.id.img_voice;
                AppCompatImageView imgVoice = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (imgVoice != null) {
                    id = R.id.play_process;
                    SeekBar playProgress = (SeekBar) ViewBindings.findChildViewById(root, id);
                    if (playProgress != null) {
                        id = R.id.tv_time;
                        TextView timeText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (timeText != null) {
                            // Built only when all five lookups succeed. The cast to
                            // ConstraintLayout comes last, so a missing child is reported before a
                            // wrong root type.
                            return new LayoutVoicePlayerBinding((ConstraintLayout) root, playButton, playProgress, timeText);
                        }
                    }
                }
            }
        }
        // id names the first lookup that failed. With both btn_play and tv_time missing, it names
        // btn_play.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
