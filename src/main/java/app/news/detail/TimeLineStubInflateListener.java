/*
 * When the timeline fragment's ViewStub inflates, binds the refresh layout and hands the binding
 * to the fragment through setStubBinding. It then sets a debounced click listener on the refresh
 * button, built as a UiCallback from the same fragment and 3.
 */
package app.news.detail;

import android.view.View;
import android.view.ViewStub;

import app.meltevan.UiCallback;
import app.util5.ViewExtKt;

import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment;

import ui.binding.RefreshButtonBinding;

public final class TimeLineStubInflateListener implements ViewStub.OnInflateListener {

    public final NewsTimeLineContentFragment fragment;

    public TimeLineStubInflateListener(
            final NewsTimeLineContentFragment f) {
        fragment = f;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        final RefreshButtonBinding binding = RefreshButtonBinding.bind(inflated);
        final NewsTimeLineContentFragment this_1 = fragment;

        this_1.setStubBinding(binding);
        ViewExtKt.setDebouncedClickListener(binding.refreshButton, new UiCallback(this_1, 3));
    }
}
