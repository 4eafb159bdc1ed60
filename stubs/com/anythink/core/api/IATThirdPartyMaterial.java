// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import android.view.View;

public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    View getAdIconView();

    String getIconImageUrl();

    View getAdMediaView(Object... args);

    String getMainImageUrl();

    String getAdFrom();

    String getDomain();

    String getWarning();
}
