// Stand-in for Maticoo's ad view (com.maticoo.sdk.core.AdView), which no registry serves: its deferred step does nothing here.
package com.maticoo.sdk.core;

public class AdView {
    public static void a(AdView view) {
    }
}
