/*
 * One listener class serves several roles, and each role casts the single target field to the type
 * it needs. Window insets need an AppBarLayout. The load, error, onAdClick and impression
 * callbacks need a MintegralNativeAdapter. onAdClicked and onAdShowed need a NativeAdBinder. Table
 * queries need a DatabaseHelper. An instance therefore works only for the callbacks that match
 * what target holds, and callbacks for another type fail their cast.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.android.material.appbar.AppBarLayout;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import ads.mediation.AdEventForwarder;
import ads.pangle.NativeAdBinder;
import db.DatabaseHelper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public final class NativeAdListenerImpl implements NativeListener.NativeAdListener, PAGNativeAdInteractionListener, OnApplyWindowInsetsListener {
    /**
     * The no-argument constructor leaves this null, so it must be assigned before any callback
     * that reads it.
     */
    public Object target;

    /**
     * Holds the insets last applied, or null when the bar does not fit system windows; each
     * callback compares against it to skip repeated work.
     */
    private WindowInsetsCompat lastInsets;

    public NativeAdListenerImpl(Object target) {
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WindowInsetsCompat appliedInsets = null;
        if (appBarLayout.getFitsSystemWindows()) {
            appliedInsets = insets;
        }
        // Only a change in the applied insets updates willNotDraw and requests layout; receiving
        // identical insets twice in a row does nothing.
        if (!Objects.equals(this.lastInsets, appliedInsets)) {
            this.lastInsets = appliedInsets;
            boolean shouldDraw = false;
            // Drawing is enabled only when the status-bar foreground is set and the top inset is positive.
            if (appBarLayout.getStatusBarForeground() != null && appliedInsets != null && appliedInsets.getSystemWindowInsetTop() > 0) {
                shouldDraw = true;
            }
            appBarLayout.setWillNotDraw(!shouldDraw);
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public void onAdClick(Campaign campaign) {
        ((MintegralNativeAdapter) this.target).reportClick();
    }

    @Override
    public void onAdClicked() {
        NativeAdBinder nativeAdBinder = (NativeAdBinder) this.target;
        AdEventForwarder adEventForwarder = nativeAdBinder.eventForwarder;
        if (adEventForwarder != null) {
            adEventForwarder.reportClick();
        }
        Objects.requireNonNull(nativeAdBinder);
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFramesLoaded(List list) {
    }

    @Override
    public void onAdLoadError(String message) {
        ((MintegralNativeAdapter) this.target).reportError(-1, message);
    }

    @Override
    public void onAdLoaded(List list, int type) {
        MintegralNativeAdapter mintegralNativeAdapter = (MintegralNativeAdapter) this.target;
        // Callbacks run by notifyLoaded see the new campaigns list.
        mintegralNativeAdapter.campaigns = list;
        mintegralNativeAdapter.reportLoaded();
    }

    @Override
    public void onAdShowed() {
        NativeAdBinder nativeAdBinder = (NativeAdBinder) this.target;
        // firstShow makes the show result go out once per binder; later onAdShowed calls find the
        // flag already cleared.
        if (nativeAdBinder.firstShow) {
            nativeAdBinder.firstShow = false;
            AdEventForwarder adEventForwarder = nativeAdBinder.eventForwarder;
            if (adEventForwarder != null) {
                adEventForwarder.reportShowResult(0x6, 0x6);
            }
        }
    }

    @Override
    public void onLoggingImpression(int type) {
        ((MintegralNativeAdapter) this.target).reportShowResult(14, type);
    }

    public ArrayList queryTable(String... extre) {
        if (extre.length == 0) {
            // With no conditions, the query reads every KEY,VALUE row of table_core.
            return ((DatabaseHelper) target).query("SELECT KEY,VALUE FROM table_core");
        }
        StringBuilder builder = new StringBuilder("SELECT KEY,VALUE FROM table_core WHERE ");
        // Joins the given conditions with AND. For example, "KEY='a'" and "VALUE='b'" give ...
        // WHERE KEY='a' AND VALUE='b'. Each condition is inserted as written.
        for (int in = 0; in < extre.length; in++) {
            builder.append(extre[in]);
            if (in != extre.length - 1) {
                builder.append(" AND ");
            }
        }
        return ((DatabaseHelper) target).query(builder.toString());
    }

    public NativeAdListenerImpl() {
    }
}
