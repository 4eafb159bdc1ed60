/*
 * When the link screen's ViewStub inflates, binds the inflated refresh layout and stores the
 * binding in the activity's bottomBar field. It then attaches a debounced click listener to the
 * refresh button, built as a CallbackDispatcher5 from the same activity and 4.
 */
package app.news.detail;

import android.view.View;
import android.view.ViewStub;

import app.callbacks.CallbackDispatcher5;
import app.util5.ViewExtKt;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import ui.binding.RefreshButtonBinding;

public final class LinkStubInflateListener implements ViewStub.OnInflateListener {

    public final NewsLinkActivity activity;

    public LinkStubInflateListener(
            final NewsLinkActivity a) {
        activity = a;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        final RefreshButtonBinding binding = RefreshButtonBinding.bind(inflated);
        final NewsLinkActivity this_ = activity;

        final int mode = NewsLinkActivity.DEFAULT_MODE;
        this_.bottomBar = binding;
        ViewExtKt.setDebouncedClickListener(binding.refreshButton, new CallbackDispatcher5(this_, 4));
    }
}
