/*
 * Wires up the refresh layout of a news detail screen when its ViewStub inflates. The inflated
 * view is bound, the binding is handed to the activity, and the refresh button gets a debounced
 * click listener built from the same activity and 1.
 */
package app.news.detail;

import android.view.View;
import android.view.ViewStub;

import app.util5.ViewExtKt;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.reflect.KProperty;

import ui.binding.RefreshButtonBinding;

public final class DetailStubInflateListener implements ViewStub.OnInflateListener {

    public final NewsDetailActivity activity;

    public DetailStubInflateListener(
            final NewsDetailActivity a) {
        activity = a;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        final RefreshButtonBinding binding = RefreshButtonBinding.bind(inflated);
        final NewsDetailActivity this_ = activity;

        this_.setLoadErrorBinding(binding);
        ViewExtKt.setDebouncedClickListener(binding.refreshButton, new NewsDetailEventHandler2(this_, 1));
    }
}
