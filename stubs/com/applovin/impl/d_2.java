// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.d_2) that the app's merged callbacks reach: only the listener interface they implement.
package com.applovin.impl;

public class d_2 {
    public interface b_2 {
        void a(android.app.Activity activity);
    }
}
