/*
 * Each invoke() runs the body chosen by type against target, cast to that body's class. The bodies
 * build the push DAO over the database, read a value from a fragment's or dialog's arguments with
 * a fallback, refresh top news, attach a no-network view, move the splash screen on, or get an
 * activity or a reply id. Types 0 to 8 have their own cases and any other value uses the replies
 * branch, so the target must fit the type passed in.
 */
package app.dao;

import android.os.BaseBundle;

import app.splash.BaseSplashActivity;
import app.ui.callbacks2.NotificationCategoryClickListener;
import app.widget2.NoNetworkView;
import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog;
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog;
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment;
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment;
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.binding.FrameSectionListBinding;

// Several small lambda bodies in one class; type picks which one runs.
public final class SwitchFunction0 implements Function0 {
    public final int type;
    public final Object target;

    public SwitchFunction0(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // These are the fallbacks when arguments are null: 0 for the show type, and 1 for the
        // report type and the scene.
        int zero = 0;
        int one = 1;
        Object target = this.target;
        switch (type) {
            case 0: {
                int version = NewsDb_Impl.VERSION;
                return new ResidentPushDaoImpl((NewsDb_Impl) target);
            }
            case 1: {
                BaseBundle arguments = ((UserReactionAndPostFragment) target).getArguments();
                // The fallback applies only to a null bundle; a bundle without the key gives
                // getInt's default of 0.
                return arguments != null ? arguments.getInt("EX_KEY_SHOW_TYPE") : zero;
            }
            case 2: {
                BaseBundle arguments = ((AddSafetyMapWidgetTipDialog) target).getArguments();
                // For example, arguments present but without EX_KEY_CUR_REPORT_TYPE give 0, not 1.
                return arguments != null ? arguments.getInt("EX_KEY_CUR_REPORT_TYPE") : one;
            }
            case 3: {
                BaseBundle arguments = ((ReportPostDialog) target).getArguments();
                if (arguments != null) {
                    // A null bundle and a missing or null reason both give the empty string.
                    String string = arguments.getString("arg_reason");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
            case 4: {
                int initialValue = HotNewsActivity.INITIAL_VALUE;
                HotNewsActivity activity = (HotNewsActivity) target;
                // No new request starts while a fetch is already in progress, so repeated calls do
                // not pile up.
                if (!activity.getViewModel().getFetching()) {
                    activity.getViewModel().getTopNews(false);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                int defaultIndex = NewsNotificationCategorySettingsActivity.DEFAULT_INDEX;
                NewsNotificationCategorySettingsActivity activity = (NewsNotificationCategorySettingsActivity) target;
                // Every call builds a new NoNetworkView and attaches it to the activity's root
                // view; retry clicks go to a listener holding both the view and the activity.
                NoNetworkView view = new NoNetworkView(activity);
                view.attachTo(activity.getBinding().rootView);
                view.setOnRetryClick(new NotificationCategoryClickListener(view, activity));
                return view;
            }
            case 6: {
                ((BaseSplashActivity) target).goNext();
                return Unit.INSTANCE;
            }
            case 7: {
                BaseBundle arguments = ((EventNewsListFragment) target).getArguments();
                // A null bundle gives scene 1, while a bundle missing KEY_SCENE gives 0.
                return arguments != null ? arguments.getInt("KEY_SCENE") : one;
            }
            case 8: {
                // Returns null when the fragment is not attached to an activity.
                return ((BaseOldFeedFragment) target).getActivity();
            }
            default: {
                int replyZero = RepliesListActivity.ZERO;
                // An intent without the reply-id extra gives 0.
                return ((RepliesListActivity) target).getIntent().getLongExtra("extra_key_reply_id", 0L);
            }
        }
    }
}
