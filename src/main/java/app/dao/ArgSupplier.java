/*
 * Lazily produces a value for one of several news screens, chosen by the integer kind passed with
 * the target. invoke() casts the target to the type that kind expects, so a mismatched pair throws
 * ClassCastException only when the value is requested. Some cases build a new object (a DAO, a
 * fragment, a listener or an adapter) on every call. Others read a value from the target's
 * arguments or intent and fall back to a default when it is missing, and the rest trigger an
 * action and return Unit. Any kind above 14 reaches the default, which treats the target as a
 * RepliesListActivity.
 */
package app.dao;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.model.NordaTorMessage;
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog;
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment;
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment;
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment;
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment;
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment;
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity;
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity;
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment;

import app.cardnews.CardNewsImageAdapter;
import app.cardnews.CardNewsPageListener;
import app.news.adapter.CityListAdapter;
import app.news.adapter.LoadMoreScrollListener;

import app.util.JsonUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.binding.ActivityRepliesListBinding;

public final class ArgSupplier implements Function0 {

    // Selects which value invoke() produces from the target.
    public final int kind;
    public final Object target;

    public ArgSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        LocationSettingFragment.LocationSettingType valueOf;
        // Fallback for kind 7 when the earthquake detail id is absent.
        String str = "";
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int dbFlag = NewsDb_Impl.INIT_FLAG;
                return new InteractionNewsDaoImpl((NewsDb_Impl) obj);
            case 1:
                // Each call builds a distinct MyContentCommentNorFragment whose arguments carry
                // the host fragment's user id under EX_KEY_USER_ID.
                long longValue = ((MyContentCommentFragment) obj).getUserId();
                Fragment fragment = new MyContentCommentNorFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("EX_KEY_USER_ID", longValue);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                // A new listener tagged "ContinueNew" is bound to the fragment's load callback and
                // reset before it is handed out.
                LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener("ContinueNew", ((BaseNewsContentFragment) obj).loadCallback, null);
                loadMoreScrollListener.resetState();
                return loadMoreScrollListener;
            case 3:
                BaseBundle arguments = ((AddSafetyMapWidgetTipDialog) obj).getArguments();
                // When there are no arguments, the null string is still passed to
                // JsonUtil.fromJson.
                String string = arguments != null ? arguments.getString("EX_KEY_REPORT_INFO") : null;
                return JsonUtil.fromJson(string, QueryCityReportResp.class);
            case 4:
                // NordaTorMessage declares no passThrough: the string is returned as it is.
                return (String) obj;
            case 5:
                int subjectFlag = SelectSubjectActivity.INIT_FLAG;
                return ((SelectSubjectActivity) obj).new SubjectAdapter(false);
            case 6:
                int settingFlag = LocalSettingActivity.INIT_FLAG;
                Intent settingIntent = ((LocalSettingActivity) obj).getIntent();
                String stringExtra = settingIntent != null ? settingIntent.getStringExtra("EX_KEY_FROM") : null;
                // Falls back to LOCATED_CITY when there is no intent or no EX_KEY_FROM extra. An
                // extra that names no constant makes valueOf throw IllegalArgumentException
                // instead of reaching the fallback, because enum valueOf never returns null.
                return (stringExtra == null || (valueOf = LocationSettingFragment.LocationSettingType.valueOf(stringExtra)) == null) ? LocationSettingFragment.LocationSettingType.LOCATED_CITY : valueOf;
            case 7:
                EarthquakeInfoFragment earthquakeInfoFragment = (EarthquakeInfoFragment) obj;
                // Returns the detail id, or an empty string when the arguments or the key are
                // missing. Any Throwable raised while reading is printed, and null is returned
                // instead.
                try {
                    BaseBundle detailArguments = earthquakeInfoFragment.getArguments();
                    String string2 = detailArguments != null ? detailArguments.getString("KEY_EX_EARTHQUAKE_DETAIL_ID") : null;
                    if (string2 != null) {
                        str = string2;
                    }
                    return str;
                } catch (Throwable error) {
                    error.printStackTrace();
                    return null;
                }
            case 8:
                // Each call creates a new image adapter whose page listener is bound to this
                // fragment.
                return new CardNewsImageAdapter(new CardNewsPageListener((CardNewsContentFragment) obj));
            case 9:
                ((app.splash.BaseSplashActivity) obj).navigateNext(true, true);
                return Unit.INSTANCE;
            case 10:
                ((HomeWeatherFragment) obj).refresh();
                return Unit.INSTANCE;
            case 11:
                // Only dereferences the target, so a null target throws NullPointerException;
                // otherwise Unit is returned.
                obj.getClass();
                return Unit.INSTANCE;
            case 12:
                int sceneFlag = EventNewsListActivity.INIT_FLAG;
                Intent intent = ((EventNewsListActivity) obj).getIntent();
                // The scene defaults to 1, both when there is no intent and when KEY_SCENE is
                // absent, and is returned boxed as an Integer.
                return Integer.valueOf(intent != null ? intent.getIntExtra("KEY_SCENE", 1) : 1);
            case 13:
                BaseBundle cityArguments = ((EventNewsListFragment) obj).getArguments();
                String string3 = cityArguments != null ? cityArguments.getString("KEY_CITY_ID") : null;
                // Returns an empty string rather than null when there are no arguments or no
                // KEY_CITY_ID.
                return string3 == null ? "" : string3;
            case 14:
                int selectCityFlag = SafetyMapSelectCityActivity.INIT_FLAG;
                // Each call creates a new city list adapter whose selection listener is bound to
                // this activity, passing false and true as its flags.
                return new CityListAdapter(false, new SafetyMapSelectCityActivity.CitySelectListener((SafetyMapSelectCityActivity) obj), true);
            default:
                int repliesFlag = RepliesListActivity.ZERO;
                // More replies load only while the swipe layout is not refreshing and hasMore is
                // true.
                if (!((RepliesListActivity) obj).getBinding().swipeRefresh.isRefreshing()) {
                    if (((RepliesListActivity) obj).getHasMore()) {
                        ((RepliesListActivity) obj).loadReplies(false);
                    }
                }
                // Unit is returned whether or not a page of replies was requested.
                return Unit.INSTANCE;
        }
    }
}
