// Stand-in for TradPlus's impression rules (com.tp.common), which no registry serves: the view must be visible, is never covered, and one valid check counts.
package com.tp.common;

import android.view.View;

public class InnerImpressionUtils {
    public static boolean needViewVisible(Object payload) {
        return true;
    }

    public static boolean isCover(View view, Object payload, int width, int height) {
        return false;
    }

    public static int getValidCount(Object payload) {
        return 1;
    }
}
