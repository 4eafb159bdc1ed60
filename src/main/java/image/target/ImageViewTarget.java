package image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link image.target.Target2} for displaying resources into a view. If an {@link
 * Animatable} is provided, {@link Animatable#start()} will be called after the resource is set;
 *
 * @param <Z> The type of resource that will be shown into the wrapped {@link android.widget.ImageView}.
 */
public abstract class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    @Nullable
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable errorDrawable) {
        // Stops the previous animation before dropping the resource, so it doesn't keep running
        // after being replaced.
        super.onLoadStarted(errorDrawable);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        // Shows the drawable passed in while the load runs.
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Clears the resource and the tracked animation, so onStart cannot restart a stale one.
        setResource(null);
        animatable = null;
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        view.setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // The resource is set directly when there is no transition or the transition reports it
        // did not set the resource itself.
        if (transition == null || !transition.transition(resource, this)) {
            setResource(resource);
        }

        // An Animatable resource starts at once and is tracked so onStart and onStop can resume
        // and pause it. Any other resource clears the reference.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public final void onStart() {
        // Null after a clear, a failure or a non-animated resource, so this only resumes a tracked
        // animation.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * Sets the given resource on the view.
     *
     * @param resource The resource to display in the view.
     */
    public abstract void setResource(@Nullable Z resource);
}
