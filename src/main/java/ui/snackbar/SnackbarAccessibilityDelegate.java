/*
 * Makes a snackbar dismissible through accessibility services. Node setup advertises the dismiss
 * action and marks the node dismissable; performing that action dismisses the held snackbar and
 * reports it handled, while any other action goes to the default delegate.
 */
package ui.snackbar;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BaseTransientBottomBar<?> snackbar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar<?> baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull AccessibilityNodeInfoCompat infoCompat) {
        // The super call fills the standard node info before the dismiss action is added.
        super.onInitializeAccessibilityNodeInfo(view, infoCompat);
        infoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
        infoCompat.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        boolean r;
        // Returning true tells the accessibility framework the action was consumed.
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            this.snackbar.dismiss();
            r = true;
        } else {
            r = super.performAccessibilityAction(view, action, args);
        }
        return r;
    }
}
