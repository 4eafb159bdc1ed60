// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View ctaView;
    private View iconView;
    private View mainImageView;
    private View adFromView;
    private View domainView;
    private View warningView;
    private List<View> clickViewList;

    public View getTitleView() { return titleView; }

    public void setTitleView(View view) { titleView = view; }

    public View getDescView() { return descView; }

    public void setDescView(View view) { descView = view; }

    public View getCtaView() { return ctaView; }

    public void setCtaView(View view) { ctaView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public View getMainImageView() { return mainImageView; }

    public void setMainImageView(View view) { mainImageView = view; }

    public View getAdFromView() { return adFromView; }

    public void setAdFromView(View view) { adFromView = view; }

    public View getDomainView() { return domainView; }

    public void setDomainView(View view) { domainView = view; }

    public View getWarningView() { return warningView; }

    public void setWarningView(View view) { warningView = view; }

    public List<View> getClickViewList() { return clickViewList; }

    public void setClickViewList(List<View> views) { clickViewList = views; }
}
