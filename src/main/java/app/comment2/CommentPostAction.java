/*
 * Works as a Kotlin no-argument callback that schedules a CallbackRunnable on the search input and
 * returns Unit without waiting for it to run.
 */
package app.comment2;

import com.telrenia.android.localnews.ui.comment.NewsCommentActivity;

import app.dispatch.CallbackRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.binding.SearchBarBinding3;

public final class CommentPostAction implements Function0<Unit> {
    public final SearchBarBinding3 binding;
    public final NewsCommentActivity activity;

    public CommentPostAction(NewsCommentActivity activity, SearchBarBinding3 binding) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int i = NewsCommentActivity.INIT_VALUE;
        SearchBarBinding3 binding = this.binding;
        // The 500 ms delay starts from this call, and the runnable receives the constant 13, the
        // activity and the binding.
        binding.searchInput.postDelayed(new CallbackRunnable(13, this.activity, binding), 500L);
        return Unit.INSTANCE;
    }
}
