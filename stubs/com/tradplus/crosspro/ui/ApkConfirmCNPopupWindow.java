// Stand-in for TradPlus's cross-promotion download confirmation popup (com.tradplus.crosspro.ui), which no registry serves: every button just closes it, nothing is downloaded.
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ApkConfirmCNPopupWindow extends PopupWindow {
    public ApkConfirmCNPopupWindow(Context context) {
        super(context);
    }

    public static void a(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void c(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void d(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void e(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void f(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }
}
