package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the item_election_candidate_h2h layout.
 */
public final class ItemElectionCandidateH2hBinding implements ViewBinding {

    /**
     * The layout root must be a LinearLayout, because inflate casts the inflated root to this
     * type. Any other root fails with ClassCastException after every ID check has passed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull public final ShapeableImageView avatarDemocrat;
    @NonNull public final ShapeableImageView avatarRepublic;

    @NonNull public final MaterialButton btnDemocratFollow;
    @NonNull public final MaterialButton btnMore;
    @NonNull public final MaterialButton btnRepublicFollow;

    @NonNull public final ConstraintLayout clDemocrat;
    @NonNull public final ConstraintLayout clRepublic;

    @NonNull public final ProgressBar pbDemocrat;
    @NonNull public final ProgressBar pbRepublic;

    @NonNull public final AppCompatTextView tvDemocratName;
    @NonNull public final AppCompatTextView tvDemocratPublicVotes;
    @NonNull public final AppCompatTextView tvDemocratVotes;
    @NonNull public final AppCompatTextView tvRepublicName;
    @NonNull public final AppCompatTextView tvRepublicPublicVotes;
    @NonNull public final AppCompatTextView tvRepublicVotes;
    @NonNull public final AppCompatTextView tvTitle;

    public ItemElectionCandidateH2hBinding(
            @NonNull LinearLayout rootView,
            @NonNull ShapeableImageView avatarDemocrat,
            @NonNull ShapeableImageView avatarRepublic,
            @NonNull MaterialButton btnDemocratFollow,
            @NonNull MaterialButton btnMore,
            @NonNull MaterialButton btnRepublicFollow,
            @NonNull ConstraintLayout clDemocrat,
            @NonNull ConstraintLayout clRepublic,
            @NonNull ProgressBar pbDemocrat,
            @NonNull ProgressBar pbRepublic,
            @NonNull AppCompatTextView tvDemocratName,
            @NonNull AppCompatTextView tvDemocratPublicVotes,
            @NonNull AppCompatTextView tvDemocratVotes,
            @NonNull AppCompatTextView tvRepublicName,
            @NonNull AppCompatTextView tvRepublicPublicVotes,
            @NonNull AppCompatTextView tvRepublicVotes,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.avatarDemocrat = avatarDemocrat;
        this.avatarRepublic = avatarRepublic;
        this.btnDemocratFollow = btnDemocratFollow;
        this.btnMore = btnMore;
        this.btnRepublicFollow = btnRepublicFollow;
        this.clDemocrat = clDemocrat;
        this.clRepublic = clRepublic;
        this.pbDemocrat = pbDemocrat;
        this.pbRepublic = pbRepublic;
        this.tvDemocratName = tvDemocratName;
        this.tvDemocratPublicVotes = tvDemocratPublicVotes;
        this.tvDemocratVotes = tvDemocratVotes;
        this.tvRepublicName = tvRepublicName;
        this.tvRepublicPublicVotes = tvRepublicPublicVotes;
        this.tvRepublicVotes = tvRepublicVotes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the caller must add getRoot() to a parent. parent may
     * be null, in which case the root's layout_ attributes from XML are not applied. Checks run in
     * the order below, and the first missing ID throws NullPointerException.
     */
    @NonNull
    public static ItemElectionCandidateH2hBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);

        // Each result is cast before its null check. A view of the wrong type fails with
        // ClassCastException rather than the missing-view message.
        ShapeableImageView avatarDemocrat = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.avatar_democrat);
        if (avatarDemocrat == null) throw missing(root, R.id.avatar_democrat);

        ShapeableImageView avatarRepublic = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.avatar_republic);
        if (avatarRepublic == null) throw missing(root, R.id.avatar_republic);

        // Just to validate view existence, ignore returned objects.
        ShapeableImageView boarderDemocrat = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.boarder_democrat);
        if (boarderDemocrat == null) throw missing(root, R.id.boarder_democrat);

        ShapeableImageView boarderRepublic = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.boarder_republic);
        if (boarderRepublic == null) throw missing(root, R.id.boarder_republic);

        MaterialButton btnDemocratFollow = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_democrat_follow);
        if (btnDemocratFollow == null) throw missing(root, R.id.btn_democrat_follow);

        MaterialButton btnMore = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_more);
        if (btnMore == null) throw missing(root, R.id.btn_more);

        MaterialButton btnRepublicFollow = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_republic_follow);
        if (btnRepublicFollow == null) throw missing(root, R.id.btn_republic_follow);

        ConstraintLayout clDemocrat = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_democrat);
        if (clDemocrat == null) throw missing(root, R.id.cl_democrat);

        ConstraintLayout clRepublic = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_republic);
        if (clRepublic == null) throw missing(root, R.id.cl_republic);

        ProgressBar pbDemocrat = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pb_democrat);
        if (pbDemocrat == null) throw missing(root, R.id.pb_democrat);

        ProgressBar pbRepublic = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pb_republic);
        if (pbRepublic == null) throw missing(root, R.id.pb_republic);

        AppCompatTextView tvDemocratName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_democrat_name);
        if (tvDemocratName == null) throw missing(root, R.id.tv_democrat_name);

        // tv_democrat_need and tv_republic_need are required here but not kept in the binding.
        // Removing either from the layout still makes inflate throw.
        AppCompatTextView tvDemocratNeed = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_democrat_need);
        if (tvDemocratNeed == null) throw missing(root, R.id.tv_democrat_need);

        AppCompatTextView tvDemocratPublicVotes = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_democrat_public_votes);
        if (tvDemocratPublicVotes == null) throw missing(root, R.id.tv_democrat_public_votes);

        AppCompatTextView tvDemocratVotes = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_democrat_votes);
        if (tvDemocratVotes == null) throw missing(root, R.id.tv_democrat_votes);

        AppCompatTextView tvRepublicName = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_republic_name);
        if (tvRepublicName == null) throw missing(root, R.id.tv_republic_name);

        AppCompatTextView tvRepublicNeed = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_republic_need);
        if (tvRepublicNeed == null) throw missing(root, R.id.tv_republic_need);

        AppCompatTextView tvRepublicPublicVotes = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_republic_public_votes);
        if (tvRepublicPublicVotes == null) throw missing(root, R.id.tv_republic_public_votes);

        AppCompatTextView tvRepublicVotes = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_republic_votes);
        if (tvRepublicVotes == null) throw missing(root, R.id.tv_republic_votes);

        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_title);
        if (tvTitle == null) throw missing(root, R.id.tv_title);

        // Argument order must match the constructor exactly. Many parameters share a type, so
        // swapped arguments still compile.
        return new ItemElectionCandidateH2hBinding((LinearLayout) root,
                avatarDemocrat,
                avatarRepublic,
                btnDemocratFollow,
                btnMore,
                btnRepublicFollow,
                clDemocrat,
                clRepublic,
                pbDemocrat,
                pbRepublic,
                tvDemocratName,
                tvDemocratPublicVotes,
                tvDemocratVotes,
                tvRepublicName,
                tvRepublicPublicVotes,
                tvRepublicVotes,
                tvTitle);
    }

    /**
     * Returns the exception rather than throwing it, so call sites write throw. getResourceName
     * throws Resources.NotFoundException for an ID that is not a resource.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
