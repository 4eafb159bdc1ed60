/*
 * Produces values for news screens based on an integer kind: DAOs, adapters, helpers and a
 * hand-built view binding, or ids read from fragment arguments. It also performs cleanup, such as
 * cancelling a task, unregistering an ad id or destroying a native ad. invoke() casts the target
 * to the type its kind expects, so a mismatched pair throws ClassCastException at call time. Any
 * kind above 10 is handled as an ad view holder whose native ad is released.
 */
package app.dao;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.ShowPendingDialogsAction;
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment;
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment;
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment;
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment;

import actions.NewsDetailAdapter;
import app.ads5.RewardVideoAdapter;
import app.callbacks.CommentVideoClickListener;
import app.news.adapter.VideoPagerAdapter;
import app.util5.CheckUpdateAppHelper;


import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tasks.CancellableTask;

import ui.binding.ImageOnlyBinding;
import ui.binding.RefreshListBinding5;

public final class ViewSupplier implements Function0 {

    // Selects which value invoke() produces from the target.
    public final int kind;
    public final Object target;

    public ViewSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int dbFlag = NewsDb_Impl.INIT_FLAG;
                return new DictWordDaoImpl((NewsDb_Impl) obj);
            case 1:
                CommentVideoClickListener commentVideoClickListener = new CommentVideoClickListener((MyContentCommentVideoFragment) obj);
                // Each call builds a new inner CommentAdapter whose click listener is bound to the
                // same fragment.
                return ((MyContentCommentVideoFragment) obj).new CommentAdapter(commentVideoClickListener);
            case 2:
                NewsDetailAdapter newsDetailAdapter = ((BaseNewsContentFragment) obj).getAdapter();
                // Returns -1 when the fragment has no adapter yet; otherwise returns the adapter's
                // last attached position, boxed.
                return newsDetailAdapter != null ? Integer.valueOf(newsDetailAdapter.getLastAttachedPosition()) : Integer.valueOf(-1);
            case 3:
                BaseBundle arguments = ((MediaVideoFragment) obj).getArguments();
                // Yields 0 when there are no arguments, and also when ex_media_id is absent,
                // because getInt defaults to 0.
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("ex_media_id"));
                }
                return 0;
            case 4:
                ((RewardVideoAdapter) obj).unregisterAdId();
                return Unit.INSTANCE;
            case 5:
                ((CancellableTask) obj).cancel();
                return Unit.INSTANCE;
            case 6:
                HashMap<String, Pair<AtomicBoolean, News>> hashMap = NorLocalFragment.Companion.getPendingNewsByCity();
                BaseBundle cityArguments = ((NorLocalFragment) obj).getArguments();
                // Returns the city id stored under ex_data_key_city_id, or an empty string when
                // the arguments or the key are missing.
                String string = cityArguments != null ? cityArguments.getString("ex_data_key_city_id") : null;
                return string == null ? "" : string;
            case 7:
                CommentNoticeFragment commentNoticeFragment = (CommentNoticeFragment) obj;
                RefreshListBinding5 refreshListBinding5 = (RefreshListBinding5) commentNoticeFragment.binding;
                if (refreshListBinding5 != null) {
                    // Inflates the empty-state stub and binds it by hand. Both empty_content, as a
                    // TextView, and empty_icon must be present, and the inflated root is cast to
                    // ConstraintLayout.
                    View inflate = refreshListBinding5.stub.inflate();
                    int missingId = R.id.empty_content;
                    if (((TextView) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                        missingId = R.id.empty_icon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
                        if (appCompatImageView != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            ImageOnlyBinding imageOnlyBinding = new ImageOnlyBinding(constraintLayout, appCompatImageView);
                            // A content type of 1 picks the no_posts image; any other type picks
                            // the no_noticie image.
                            appCompatImageView.setImageResource(commentNoticeFragment.getContentType() == 1 ? R.drawable.no_posts : R.drawable.no_noticie);
                            return imageOnlyBinding;
                        }
                    }
                    // missingId still holds empty_content when that view is absent, and holds
                    // empty_icon when only the icon is absent, so the message names the id that
                    // was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                // With a null binding, nothing is inflated and null is returned.
                return null;
            case 8:
                // Each call returns a fresh iterator over the target.
                return ((Iterable) obj).iterator();
            case 9:
                boolean deepLinkHandled = MainActivity.Companion.getDeepLinkHandled();
                // Each call builds a new update-check helper for the activity, with false and a
                // ShowPendingDialogsAction for the same activity.
                return new CheckUpdateAppHelper((MainActivity) obj, false, new ShowPendingDialogsAction((MainActivity) obj));
            case 10:
                BaseBundle adminArguments = ((EventNewsListFragment) obj).getArguments();
                String string2 = adminArguments != null ? adminArguments.getString("KEY_ADMIN_NAME") : null;
                // Falls back to an empty string when there are no arguments or no KEY_ADMIN_NAME.
                return string2 == null ? "" : string2;
            default:
                VideoPagerAdapter.AdViewHolder adViewHolder = (VideoPagerAdapter.AdViewHolder) obj;
                // Destroys the holder's native ad if it has one, then clears the reference. A
                // repeated call therefore finds null and only clears it again.
                com.jalvator.ads.optAdApi.renderview.IRenderView adsAction = adViewHolder.getNativeAd();
                if (adsAction != null) {
                    adsAction.destroy();
                }
                adViewHolder.setNativeAd(null);
                return Unit.INSTANCE;
        }
    }
}
