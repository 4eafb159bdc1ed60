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

/**
 * View binding for the item_election_candidate_h2h layout.
 */
public final class ElectionCandidateItemBinding implements ViewBinding {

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

    public ElectionCandidateItemBinding(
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
    public static ElectionCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);

        // Each result is cast before its null check. A view of the wrong type fails with
        // ClassCastException rather than the missing-view message.
        ShapeableImageView avatarDemocrat = (ShapeableImageView) m4.b_2.a(R.id.avatar_democrat, root);
        if (avatarDemocrat == null) throw missing(root, R.id.avatar_democrat);

        ShapeableImageView avatarRepublic = (ShapeableImageView) m4.b_2.a(R.id.avatar_republic, root);
        if (avatarRepublic == null) throw missing(root, R.id.avatar_republic);

        // Just to validate view existence, ignore returned objects.
        ShapeableImageView boarderDemocrat = (ShapeableImageView) m4.b_2.a(R.id.boarder_democrat, root);
        if (boarderDemocrat == null) throw missing(root, R.id.boarder_democrat);

        ShapeableImageView boarderRepublic = (ShapeableImageView) m4.b_2.a(R.id.boarder_republic, root);
        if (boarderRepublic == null) throw missing(root, R.id.boarder_republic);

        MaterialButton btnDemocratFollow = (MaterialButton) m4.b_2.a(R.id.btn_democrat_follow, root);
        if (btnDemocratFollow == null) throw missing(root, R.id.btn_democrat_follow);

        MaterialButton btnMore = (MaterialButton) m4.b_2.a(R.id.btn_more, root);
        if (btnMore == null) throw missing(root, R.id.btn_more);

        MaterialButton btnRepublicFollow = (MaterialButton) m4.b_2.a(R.id.btn_republic_follow, root);
        if (btnRepublicFollow == null) throw missing(root, R.id.btn_republic_follow);

        ConstraintLayout clDemocrat = (ConstraintLayout) m4.b_2.a(R.id.cl_democrat, root);
        if (clDemocrat == null) throw missing(root, R.id.cl_democrat);

        ConstraintLayout clRepublic = (ConstraintLayout) m4.b_2.a(R.id.cl_republic, root);
        if (clRepublic == null) throw missing(root, R.id.cl_republic);

        ProgressBar pbDemocrat = (ProgressBar) m4.b_2.a(R.id.pb_democrat, root);
        if (pbDemocrat == null) throw missing(root, R.id.pb_democrat);

        ProgressBar pbRepublic = (ProgressBar) m4.b_2.a(R.id.pb_republic, root);
        if (pbRepublic == null) throw missing(root, R.id.pb_republic);

        AppCompatTextView tvDemocratName = (AppCompatTextView) m4.b_2.a(R.id.tv_democrat_name, root);
        if (tvDemocratName == null) throw missing(root, R.id.tv_democrat_name);

        // tv_democrat_need and tv_republic_need are required here but not kept in the binding.
        // Removing either from the layout still makes inflate throw.
        AppCompatTextView tvDemocratNeed = (AppCompatTextView) m4.b_2.a(R.id.tv_democrat_need, root);
        if (tvDemocratNeed == null) throw missing(root, R.id.tv_democrat_need);

        AppCompatTextView tvDemocratPublicVotes = (AppCompatTextView) m4.b_2.a(R.id.tv_democrat_public_votes, root);
        if (tvDemocratPublicVotes == null) throw missing(root, R.id.tv_democrat_public_votes);

        AppCompatTextView tvDemocratVotes = (AppCompatTextView) m4.b_2.a(R.id.tv_democrat_votes, root);
        if (tvDemocratVotes == null) throw missing(root, R.id.tv_democrat_votes);

        AppCompatTextView tvRepublicName = (AppCompatTextView) m4.b_2.a(R.id.tv_republic_name, root);
        if (tvRepublicName == null) throw missing(root, R.id.tv_republic_name);

        AppCompatTextView tvRepublicNeed = (AppCompatTextView) m4.b_2.a(R.id.tv_republic_need, root);
        if (tvRepublicNeed == null) throw missing(root, R.id.tv_republic_need);

        AppCompatTextView tvRepublicPublicVotes = (AppCompatTextView) m4.b_2.a(R.id.tv_republic_public_votes, root);
        if (tvRepublicPublicVotes == null) throw missing(root, R.id.tv_republic_public_votes);

        AppCompatTextView tvRepublicVotes = (AppCompatTextView) m4.b_2.a(R.id.tv_republic_votes, root);
        if (tvRepublicVotes == null) throw missing(root, R.id.tv_republic_votes);

        AppCompatTextView tvTitle = (AppCompatTextView) m4.b_2.a(R.id.tv_title, root);
        if (tvTitle == null) throw missing(root, R.id.tv_title);

        // Argument order must match the constructor exactly. Many parameters share a type, so
        // swapped arguments still compile.
        return new ElectionCandidateItemBinding((LinearLayout) root,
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
