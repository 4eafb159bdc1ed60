// Stand-in for Maticoo's internal banner implementation (com.maticoo.sdk.core.imp.banner), which no registry serves: its deferred step does nothing here.
package com.maticoo.sdk.core.imp.banner;

public class BannerImp {
    public static void f(BannerImp banner) {
    }

    public static void c(BannerImp banner) {
    }

    public static void e(BannerImp banner) {
    }
}
