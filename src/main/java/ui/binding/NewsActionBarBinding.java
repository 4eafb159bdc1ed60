/*
 * Finds and keeps the views of an action row under a constraint-layout root: the like, comment,
 * collection, share and more containers, their icons and texts, Lottie animation views for like
 * and collection, a media avatar with its text, and a title. bind performs twenty id lookups, each
 * guarded by a nested null check, and builds the object only when all of them succeed. Any null
 * falls out of the nest to one throw that names the last id tried. The constructor takes sixteen
 * child views plus the root positionally and stores them as final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsActionBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This is the first id bind checks, so a layout without action_collection fails before any
     * other lookup, and the message names it.
     */
    @NonNull
    public final ConstraintLayout actionCollection;
    @NonNull
    public final ConstraintLayout actionComment;
    @NonNull
    public final ConstraintLayout actionLike;
    /**
     * This is the only action container typed as LinearLayout. If the layout changes its class,
     * the cast in bind must change to match, or binding throws ClassCastException.
     */
    @NonNull
    public final LinearLayout actionMore;
    @NonNull
    public final ConstraintLayout actionShare;
    @NonNull
    public final AppCompatImageView ivCollection;
    @NonNull
    public final AppCompatImageView ivLike;
    /**
     * AvatarView is an app widget, resolved by the same id lookup and explicit cast as the stock
     * views. A view of another class under iv_media fails that cast.
     */
    @NonNull
    public final AvatarView ivMedia;
    /**
     * These animation views are held alongside the static ivCollection and ivLike images, and bind
     * requires both kinds to be present.
     */
    @NonNull
    public final LottieAnimationView lottieCollection;
    @NonNull
    public final LottieAnimationView lottieLike;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvMedia;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow field declaration order, and bind passes them positionally. Many parameters
     * share a type, such as the six TextViews, so reordering them here without updating that call
     * would compile but silently wire the wrong views.
     */
    public NewsActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionCollection,
            @NonNull ConstraintLayout actionComment, @NonNull ConstraintLayout actionLike,
            @NonNull LinearLayout actionMore, @NonNull ConstraintLayout actionShare,
            @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivLike,
            @NonNull AvatarView ivMedia, @NonNull LottieAnimationView lottieCollection,
            @NonNull LottieAnimationView lottieLike, @NonNull TextView tvCollection, @NonNull TextView tvComment,
            @NonNull TextView tvLike, @NonNull TextView tvMedia, @NonNull TextView tvShare,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionCollection = actionCollection;
        this.actionComment = actionComment;
        this.actionLike = actionLike;
        this.actionMore = actionMore;
        this.actionShare = actionShare;
        this.ivCollection = ivCollection;
        this.ivLike = ivLike;
        this.ivMedia = ivMedia;
        this.lottieCollection = lottieCollection;
        this.lottieLike = lottieLike;
        this.tvCollection = tvCollection;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.tvMedia = tvMedia;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsActionBarBinding bind(@NonNull View rootView) {
        // id always holds the last id tried. Each failed check skips every deeper branch, so the
        // throw after the nest reports exactly the view whose lookup returned null.
        int id;
        id = R.id.action_collection;
        // Lookups run in alphabetical order of id name, and that order decides which view is
        // reported when several are absent. For example, if both action_like and tv_title are
        // missing, the message names action_like.
        ConstraintLayout actionCollection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionCollection != null) {
            id = R.id.action_comment;
            ConstraintLayout actionComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionComment != null) {
                id = R.id.action_like;
                ConstraintLayout actionLike = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (actionLike != null) {
                    id = R.id.action_more;
                    LinearLayout actionMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (actionMore != null) {
                        id = R.id.action_share;
                        ConstraintLayout actionShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (actionShare != null) {
                            id = R.id.iv_collection;
                            AppCompatImageView ivCollection = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivCollection != null) {
                                // iv_comment must be present for binding to succeed, even though
                                // no constructor argument is built from it. If it is absent,
                                // binding ends with the exception.
                                id = R.id.iv_comment;
                                AppCompatImageView ivComment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivComment != null) {
                                    id = R.id.iv_like;
                                    AppCompatImageView ivLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivLike != null) {
                                        id = R.id.iv_media;
                                        AvatarView ivMedia = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivMedia != null) {
                                            // iv_more and iv_share are presence checks too: a
                                            // layout lacking either cannot be bound.
                                            id = R.id.iv_more;
                                            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivMore != null) {
                                                id = R.id.iv_share;
                                                AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivShare != null) {
                                                    // ll_action is likewise required for bind to
                                                    // succeed.
                                                    id = R.id.ll_action;
                                                    LinearLayout llAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llAction != null) {
                                                        id = R.id.lottie_collection;
                                                        // The explicit casts mean a view found under the
                                                        // right id but of a different class throws
                                                        // ClassCastException instead of the missing-view
                                                        // NullPointerException.
                                                        LottieAnimationView lottieCollection = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                        if (lottieCollection != null) {
                                                            id = R.id.lottie_like;
                                                            LottieAnimationView lottieLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                            if (lottieLike != null) {
                                                                id = R.id.tv_collection;
                                                                TextView tvCollection = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCollection != null) {
                                                                    id = R.id.tv_comment;
                                                                    TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvComment != null) {
                                                                        id = R.id.tv_like;
                                                                        TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvLike != null) {
                                                                            id = R.id.tv_media;
                                                                            TextView tvMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvMedia != null) {
                                                                                id = R.id.tv_share;
                                                                                TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvShare != null) {
                                                                                    id = R.id.tv_title;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvTitle != null) {
                                                                                        // The object is built only after all twenty lookups
                                                                                        // succeed. rootView is cast to ConstraintLayout at
                                                                                        // this point, so a root of another type fails only
                                                                                        // at this last step.
                                                                                        return new NewsActionBarBinding((ConstraintLayout) rootView, actionCollection, actionComment, actionLike, actionMore, actionShare, ivCollection, ivLike, ivMedia, lottieCollection, lottieLike, tvCollection, tvComment, tvLike, tvMedia, tvShare, tvTitle);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName converts the
        // numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
