/*
 * Receives activity results for two callers, chosen by kind. Kind 0 expects a Unit and reloads a
 * news content fragment through onLoad. Any other kind handles a login result on the comment
 * screen. On RESULT_OK with login type 1, 2 or 3 it closes the loading dialog and runs
 * onLoginSuccess on the UI thread. On any other result code it closes the dialog and posts a
 * delayed action on the comment input.
 */
package app.news.detail;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telrenia.android.localnews.ui.comment.NewsCommentActivity;
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment;

import kotlin.Unit;

import ui.binding.ActivityNewsCommentBinding;

public final class LoginResultCallback implements ActivityResultCallback {

    public final int kind;
    public final Object target;

    public LoginResultCallback(
            final Object obj,
            final int k) {
        kind = k;
        target = obj;
    }

    @Override
    public void onActivityResult(Object output) {
        switch (kind) {
            case 0:
                final Unit result = (Unit) output;

                final BaseNewsContentFragment this_1 = (BaseNewsContentFragment) target;

                // The Unit value is not read; any result triggers the reload.
                this_1.onLoad();
                break;
            default:
                final ActivityResult it = (ActivityResult) output;
                final int $flag = NewsCommentActivity.INIT_VALUE;

                final NewsCommentActivity this_2 = (NewsCommentActivity) target;

                // -1 is Activity.RESULT_OK; a cancelled or failed login takes the else branch.
                if (it.getResultCode() == -1) {
                    final Intent data = it.getData();
                    // Missing data gives null and a missing extra gives -1. Both fail every type
                    // check below, so nothing happens, and the loading dialog stays open.
                    final Integer type = data != null
                            ? data.getIntExtra("result_key_login_type", -1)
                            : null;
                    // Types 1, 2 and 3 are handled identically: dismiss, then notify.
                    if (type != null && type.intValue() == 1) {
                        // dismissAllowingStateLoss closes the dialog even after the activity's
                        // state has been saved, where dismiss would throw.
                        if (this_2.getLoadingDialog() != null) {
                            this_2.getLoadingDialog().dismissAllowingStateLoss();
                        }
                        // runOnUiThread runs onLoginSuccess at once when already on the main
                        // thread; otherwise it queues it.
                        this_2.runOnUiThread(this_2::onLoginSuccess);
                    } else if (type != null && type.intValue() == 2) {
                        if (this_2.getLoadingDialog() != null) {
                            this_2.getLoadingDialog().dismissAllowingStateLoss();
                        }
                        this_2.runOnUiThread(this_2::onLoginSuccess);
                    } else if (type != null && type.intValue() == 3) {
                        if (this_2.getLoadingDialog() != null) {
                            this_2.getLoadingDialog().dismissAllowingStateLoss();
                        }
                        this_2.runOnUiThread(this_2::onLoginSuccess);
                    }
                } else {
                    if (this_2.getLoadingDialog() != null) {
                        this_2.getLoadingDialog().dismissAllowingStateLoss();
                    }
                    final ActivityNewsCommentBinding binding = (ActivityNewsCommentBinding) this_2.getBinding();
                    final Runnable runnable = new androidx.media3.exoplayer.analytics.PostedActionRunnable(this_2, 15);
                    // The action built with 15 runs half a second later through the comment
                    // field's message queue.
                    binding.etComment.postDelayed(runnable, 500L);
                }
                break;
        }
    }


}
