/*
 * Holds the parts of a native ad. Callers create it with a Context and register each sub-view
 * through its setters or public fields: title, description, call-to-action, flag, advertiser,
 * ad-choices, media, icon, logo icon and star rating. The getters read those views back later. The
 * three text helpers push strings into the registered title, description and call-to-action views.
 * Registering only stores a reference; nothing here adds the view as a child, so register a view
 * before calling its text helper or the text is dropped.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvator.ads.optActualAd.nativeadrender.AdChoicesView;
import com.jalvator.ads.optAdApi.nativeview.AdIconView;
import com.jalvator.ads.optAdApi.nativeview.MediaView;

public final class NativeAdContainerView extends RelativeLayout {

    /**
     * Each field is public and also has a getter/setter pair. Both paths read and write the same
     * reference, and every field starts null.
     */
    public View titleView;

    public View descView;

    public View callToActionView;

    public TextView adFlagView;

    public TextView advertuserView;//advertiser|广告主名称

    public AdChoicesView adChoicesView;

    public MediaView mediaView; //大图/video 区域

    public AdIconView adIconView; //ICON

    /**
     * This is a separate slot from adIconView even though both are AdIconView; setting one leaves
     * the other unchanged.
     */
    public AdIconView adLogoIconView; //ICON

    /**
     * It is typed as a ViewGroup, so no text helper covers it; whoever registers it fills its
     * content.
     */
    public ViewGroup starRatingView;

    /**
     * Creates no sub-views, so every slot stays null until it is set.
     */
    public NativeAdContainerView(Context mContext) {
        super(mContext);
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setAdIconView(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public AdIconView getAdIconView() {
        return adIconView;
    }

    public void setAdLogoIconView(AdIconView adLogoIconView) {
        this.adLogoIconView = adLogoIconView;
    }

    public AdIconView getAdLogoIconView() {
        return adLogoIconView;
    }

    public void setAdChoicesView(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    public AdChoicesView getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdFlagView(TextView adFlagView) {
        this.adFlagView = adFlagView;
    }

    public TextView getAdFlagView() {
        return adFlagView;
    }

    public void setAdvertuserView(TextView advertuserView) {
        this.advertuserView = advertuserView;
    }

    public TextView getAdvertuserView() {
        return advertuserView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setStarRatingView(ViewGroup starRatingView) {
        this.starRatingView = starRatingView;
    }

    public ViewGroup getStarRatingView() {
        return starRatingView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getDescView() {
        return descView;
    }

    /**
     * Writes only when titleView is a TextView or Button. A null or any other kind of View makes
     * the call a silent no-op.
     */
    public void setTitle(String title) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (titleView instanceof Button) {
            ((Button) titleView).setText(title);
        }
    }

    /**
     * Same rule as setTitle, applied to descView.
     */
    public void setDesc(String desc) {
        if (descView instanceof TextView) {
            ((TextView) descView).setText(desc);
        } else if (descView instanceof Button) {
            ((Button) descView).setText(desc);
        }
    }


    /**
     * Same rule for callToActionView; a call-to-action registered as a non-text view gets no
     * label.
     */
    public void setcallToActionViewText(String buttonText) {
        if (callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(buttonText);
        } else if (callToActionView instanceof Button) {
            ((Button) callToActionView).setText(buttonText);
        }
    }


}
