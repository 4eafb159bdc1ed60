// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.mediation.h, a mediated network's adapter wrapper) that the app's merged callbacks reach; its members do nothing here.
package com.applovin.impl.mediation;

public class h {
    /** The SDK's callback of a finished adapter initialisation; nothing to do here. */
    public static void c(MediationServiceImpl service, h adapter, com.applovin.impl.g4_2 callback, String value) {
    }

    /** The SDK's deferred adapter step with its state and follow-up; nothing to do here. */
    public static void q(h adapter, com.applovin.impl.q2_2 state, Runnable next) {
    }

    /** The SDK's deferred adapter step; nothing to do here. */
    public static void k(h adapter) {
    }
}
