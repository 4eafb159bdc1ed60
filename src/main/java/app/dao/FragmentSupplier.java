/*
 * Maps an integer kind to one job on a target: building an object for a screen, reading a value
 * from the target's arguments or intent, or triggering an action that returns Unit. invoke() casts
 * the target to the type its kind expects, so a target paired with the wrong kind throws
 * ClassCastException when invoked. The object-building cases create a new instance on every call.
 * Any kind above 16 reaches the default, which refreshes a NewsVideoListFragment. Kinds 6 and 11
 * also depend on state outside the target: the static current news item and a rapid-tap check.
 */
package app.dao;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment;
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment;
import com.telrenia.android.localnews.ui.home.NewsFragment;
import com.telrenia.android.localnews.ui.home.news.LocalFragment;
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment;
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment;
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment;
import com.telrenia.android.localnews.ui.post.PostActivity;
import com.telrenia.android.localnews.ui.settings.BlackListActivity;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

import app.callbacks.UiEventHandler;
import app.loadmore.BaseBindingActivity;
import app.ui.callbacks.HistoryTodayPopup;
import app.util5.ViewExtKt;
import app.widget2.NoNetworkView;

import app.handlers.RetryClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callbacks.MyContentLikeViewModel;

import ui.binding.ConstraintTabPagerBinding;
import ui.binding.FragmentMyContentBinding;
import ui.binding.RateDialogBinding;
import ui.binding.RefreshListBinding;

public final class FragmentSupplier implements Function0 {

    // Selects which value invoke() produces from the target.
    public final int kind;
    public final Object target;

    public FragmentSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int dbFlag = NewsDb_Impl.INIT_FLAG;
                return new PushNewsRecordDaoImpl((NewsDb_Impl) obj);
            case 1:
                MyContentCommentNorFragment myContentCommentNorFragment = (MyContentCommentNorFragment) obj;
                FragmentMyContentBinding fragmentMyContentBinding = (FragmentMyContentBinding) myContentCommentNorFragment.binding;
                // When the binding is null, no load is attempted and Unit is still returned.
                if (fragmentMyContentBinding != null) {
                    SwipeRefreshLayout swipeRefreshLayout = fragmentMyContentBinding.swipe;
                    // More comments load only while the swipe layout is not refreshing and hasMore
                    // is true. Otherwise nothing is requested.
                    if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                        if (myContentCommentNorFragment.getHasMore()) {
                            myContentCommentNorFragment.loadComments(false);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                return ((MyContentLikeNorFragment) obj).getLikeAdapter();
            case 3:
                BaseBundle arguments = ((MyContentPostFragment) obj).getArguments();
                // Yields 0 when there are no arguments, and also when EX_KEY_USER_ID is absent,
                // because getLong defaults to 0. Both paths return a boxed Long.
                if (arguments != null) {
                    return Long.valueOf(arguments.getLong("EX_KEY_USER_ID"));
                }
                return 0L;
            case 4:
                return ((BaseNewsContentFragment) obj).getRecyclerView();
            case 5:
                // The set is returned even when the binding is null; in that case it holds no
                // animators.
                AnimatorSet animatorSet = new AnimatorSet();
                RateDialogBinding rateDialogBinding = ((RateDialogFragment) obj).binding;
                if (rateDialogBinding != null) {
                    // The icon moves up by 10 dp (a negative Y offset converted to pixels) and
                    // back, while scaling from 1 to 0.88 and back on both axes. All three
                    // animators use 1440 ms, linear timing and a repeat count of -1, which means
                    // infinite, so they stay in step until cancelled.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rateDialogBinding.rateIcon, View.TRANSLATION_Y, 0.0f, HistoryTodayHelper.dpToPx(10.0f) * -1.0f, 0.0f);
                    ofFloat.setDuration(1440);
                    ofFloat.setInterpolator(new LinearInterpolator());
                    ofFloat.setRepeatCount(-1);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(rateDialogBinding.rateIcon, View.SCALE_X, 1.0f, 0.88f, 1.0f);
                    ofFloat2.setDuration(1440);
                    ofFloat2.setInterpolator(new LinearInterpolator());
                    ofFloat2.setRepeatCount(-1);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(rateDialogBinding.rateIcon, View.SCALE_Y, 1.0f, 0.88f, 1.0f);
                    ofFloat3.setDuration(1440);
                    ofFloat3.setInterpolator(new LinearInterpolator());
                    ofFloat3.setRepeatCount(-1);
                    animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
                }
                return animatorSet;
            case 6:
                NewsFragment newsFragment = (NewsFragment) obj;
                ConstraintTabPagerBinding constraintTabPagerBinding = newsFragment.binding;
                // Shows the tip popup anchored on the start tip text, using the title of the
                // static NewsFragment.currentNews. A missing news item or title shows an empty
                // string, and nothing is shown when the binding or the popup is null.
                if (constraintTabPagerBinding != null) {
                    AppCompatTextView appCompatTextView = constraintTabPagerBinding.contentBinding.startTipText;
                    HistoryTodayPopup historyTodayPopup = newsFragment.getTipPopup();
                    if (historyTodayPopup != null) {
                        News news = NewsFragment.currentNews;
                        String showTitle = news != null ? news.getShowTitle() : null;
                        if (showTitle == null) {
                            showTitle = "";
                        }
                        historyTodayPopup.showTitle(appCompatTextView, showTitle);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                // Each call creates a new exposure scroll listener bound to this fragment.
                return new TopNewsFragment.ExposureScrollListener((TopNewsFragment) obj);
            case 8:
                PostActivity.Companion companion = PostActivity.Companion;
                // Each call creates a new inner SubjectAdapter owned by the activity, built with
                // false.
                return ((PostActivity) obj).new SubjectAdapter(false);
            case 9:
                int scrollBarFlag = StandaloneScrollBar.INIT_FLAG;
                // Delegates to a DispatchFunction0 of kind 7 on the same scroll bar and returns
                // whatever that call returns.
                return new DispatchFunction0((StandaloneScrollBar) obj, 7).invoke();
            case 10:
                int blackListFlag = BlackListActivity.INIT_FLAG;
                // The target is cast both to BaseBindingActivity and to BlackListActivity, so it
                // must be both. The new view is attached under the activity's root view, and its
                // retry is wired to a RetryClickAction of kind 0 that holds the view and the
                // activity.
                final NoNetworkView noNetworkView = new NoNetworkView((BaseBindingActivity) obj);
                final BlackListActivity blackListActivity = (BlackListActivity) obj;
                noNetworkView.attachTo(blackListActivity.getBinding().rootView);
                noNetworkView.setOnRetryClick(new RetryClickAction(0, noNetworkView, blackListActivity));
                return noNetworkView;
            case 11:
                // The reload is skipped on a rapid tap; requestPage queues it behind a pending
                // request, which avoids duplicate page-1 loads.
                if (!ViewExtKt.isRapidTap()) {
                    ((LocalFragment) obj).requestPage(1);
                }
                return Unit.INSTANCE;
            case 12:
                int zeroFlag = ShareAppActivity.ZERO_FLAG;
                // A missing EXTRA_KEY_WEATHER_CITY_LON extra yields 0.0, boxed as a Double.
                return Double.valueOf(((ShareAppActivity) obj).getIntent().getDoubleExtra("EXTRA_KEY_WEATHER_CITY_LON", 0.0d));
            case 13:
                // Returns null when the fragment is not attached to an activity.
                return ((HomeWeatherFragment) obj).getActivity();
            case 14:
                // The view model declares no load: its refresh request reloads the list from page 1.
                ((MyContentLikeViewModel) obj).getRefreshLiveData().postValue(true);
                return Unit.INSTANCE;
            case 15:
                int eventListFlag = EventNewsListActivity.INIT_FLAG;
                Intent intent = ((EventNewsListActivity) obj).getIntent();
                String stringExtra = intent != null ? intent.getStringExtra("KEY_ADMIN_NAME") : null;
                // Falls back to an empty string when there is no intent or no KEY_ADMIN_NAME
                // extra.
                return stringExtra == null ? "" : stringExtra;
            case 16:
                int safetyMapFlag = SafetyMapActivity.INIT_FLAG;
                // Each call creates a new inner CategoryNewsAdapter bound to this activity.
                return ((SafetyMapActivity) obj).new CategoryNewsAdapter();
            default:
                ((NewsVideoListFragment) obj).refreshData();
                return Unit.INSTANCE;
        }
    }
}
