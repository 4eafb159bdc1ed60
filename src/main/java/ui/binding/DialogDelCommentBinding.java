/*
 * Inflates a dialog layout with copy and delete rows and a tip text, then checks that each of
 * those views exists before it builds the binding. The first lookup that finds nothing stops the
 * chain and throws an exception that names the missing id. So a binding is never returned with an
 * absent view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogDelCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, cast from the inflated root. It is not a separate
     * child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final LinearLayout llDel;

    @NonNull
    public final AppCompatTextView tvTip;

    public DialogDelCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout llCopy,
            @NonNull LinearLayout llDel, @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.llCopy = llCopy;
        this.llDel = llDel;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDelCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes are not applied and nothing is
        // attached. The caller places getRoot() wherever the dialog shows it.
        View root = inflater.inflate(R.layout.dialog_del_comment, null, false);
        // This cast runs before any lookup, so a root of another type throws ClassCastException
        // instead of the missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // id always holds the last id looked up, so the throw below reports the first view not
        // found. For example, if ll_copy exists but ll_del does not, the message ends with the
        // resource name of ll_del.
        int id = R.id.ll_copy;
        LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (llCopy != null) {
            id = R.id.ll_del;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llDel != null) {
                id = R.id.tv_tip;
                AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (tvTip != null) {
                    return new DialogDelCommentBinding((ConstraintLayout) root, rootLayout, llCopy, llDel,
                            tvTip);
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the id that failed.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
